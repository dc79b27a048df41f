package app.ui.binding;

import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

/**
 * Holds the drawer screen's views; every field is final and set once, so the binding never changes
 * after construction.
 */
public final class DrawerNavigationBinding {
    public final DrawerLayout mainDrawer;
    public final DrawerLayout contentDrawer;
    public final ExpandableListView menuList;
    public final NavigationView navigationView;
    public final FrameLayout contentFrame;
    public final Toolbar toolbar;

    /**
     * Arguments bind by position; mainDrawer and contentDrawer share a type, so swapping them
     * compiles but exchanges the two drawers.
     */
    public DrawerNavigationBinding(DrawerLayout mainDrawer, ImageView navNotify, DrawerLayout contentDrawer, ExpandableListView menuList, NavigationView navigationView, FrameLayout contentFrame, Toolbar toolbar) {

        this.mainDrawer = mainDrawer;
        this.contentDrawer = contentDrawer;
        this.menuList = menuList;
        this.navigationView = navigationView;
        this.contentFrame = contentFrame;
        this.toolbar = toolbar;
    }
}
