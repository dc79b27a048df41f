/*
 * Holds the home screen's navigation drawer views: the drawer layout, an expandable menu list, the
 * navigation view, a content frame, a toolbar and a notification icon. The static inflate builds
 * the layout and collects these views by id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.a2i.apps.emcrp.R;
import com.google.android.material.navigation.NavigationView;

public final class DrawerNavigationBinding {
    public final DrawerLayout mainDrawer;
    public final DrawerLayout contentDrawer;
    public final ExpandableListView menuList;
    public final NavigationView navigationView;
    public final FrameLayout contentFrame;
    public final Toolbar toolbar;
    public final ImageView navNotify;

    /**
     * navNotify is the second parameter although its field is declared last, so the argument order
     * differs from the field order.
     */
    public DrawerNavigationBinding(DrawerLayout mainDrawer, ImageView navNotify, DrawerLayout contentDrawer, ExpandableListView menuList, NavigationView navigationView, FrameLayout contentFrame, Toolbar toolbar) {

        this.mainDrawer = mainDrawer;
        this.contentDrawer = contentDrawer;
        this.menuList = menuList;
        this.navigationView = navigationView;
        this.contentFrame = contentFrame;
        this.toolbar = toolbar;
        this.navNotify = navNotify;
    }

    /**
     * Inflates activity_home: the drawer is both the root and the drawer that holds the content.
     */
    public static DrawerNavigationBinding inflate(LayoutInflater inflater) {
        // Inflating with no parent means layout parameters declared on the root element are not
        // resolved here; the views found by id are passed on without null checks.
        final DrawerLayout drawer = (DrawerLayout) inflater.inflate(R.layout.activity_home, null, false);
        return new DrawerNavigationBinding(drawer, drawer.findViewById(R.id.navNotify), drawer,
                drawer.findViewById(R.id.menuList), drawer.findViewById(R.id.navigationView),
                drawer.findViewById(R.id.contentFrame), drawer.findViewById(R.id.toolbar));
    }
}
