/*
 * Holds a tabbed list screen's views: a title, a floating add button, a content container, a
 * progress bar, two LinearLayout panels, two lists and a TabLayout, all under a ConstraintLayout
 * root.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public final class TabbedListBinding {
    public final ConstraintLayout root;
    public final TextView titleText;
    public final FloatingActionButton addButton;
    public final ConstraintLayout contentLayout;
    public final ProgressBar progressBar;
    public final LinearLayout leftPanel;
    public final LinearLayout rightPanel;
    public final RecyclerView primaryList;
    public final RecyclerView secondaryList;
    public final TabLayout tabLayout;

    /**
     * prevFilter and nextFilter become leftPanel and rightPanel, previous and next become
     * primaryList and secondaryList, and footer becomes contentLayout; all ten arguments are
     * stored by position.
     */
    public TabbedListBinding(ConstraintLayout root, TextView title, FloatingActionButton fab, ConstraintLayout footer, ProgressBar progress, LinearLayout prevFilter, LinearLayout nextFilter, RecyclerView previous, RecyclerView next, TabLayout panelTabs) {

        this.root = root;
        this.titleText = title;
        this.addButton = fab;
        this.contentLayout = footer;
        this.progressBar = progress;
        this.leftPanel = prevFilter;
        this.rightPanel = nextFilter;
        this.primaryList = previous;
        this.secondaryList = next;
        this.tabLayout = panelTabs;
    }
}
