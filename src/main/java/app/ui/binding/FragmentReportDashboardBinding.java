/*
 * Wraps a report dashboard view that is already inflated, looking up its filter controls, both
 * lists, empty view and progress bar once so callers skip repeated findViewById calls. bind does
 * no inflation and no null checks. An id absent from the tree leaves its field null, and a root
 * that is not a CoordinatorLayout throws ClassCastException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.a2i.apps.emcrp.R;

/**
 * Binding for fragment_report_dashboard: the date filter, the categories and the report table.
 */
public final class FragmentReportDashboardBinding {
    public final CoordinatorLayout root;
    public final CoordinatorLayout parent;
    public final LinearLayout filterLayout;
    public final TextView dateTV;
    public final Button searchBtn;
    public final Button clearBtn;
    public final RecyclerView recyclerViewCategory;
    public final RecyclerView recyclerView;
    public final TextView emptyView;
    public final ProgressBar progressBar;

    private FragmentReportDashboardBinding(View view) {
        this.root = (CoordinatorLayout) view;
        // parent is the same object as root, not a separate child view.
        this.parent = root;
        this.filterLayout = view.findViewById(R.id.filterLayout);
        this.dateTV = view.findViewById(R.id.dateTV);
        this.searchBtn = view.findViewById(R.id.searchBtn);
        this.clearBtn = view.findViewById(R.id.clearBtn);
        this.recyclerViewCategory = view.findViewById(R.id.recyclerViewCategory);
        this.recyclerView = view.findViewById(R.id.recyclerView);
        this.emptyView = view.findViewById(R.id.emptyView);
        this.progressBar = view.findViewById(R.id.progressBar);
    }

    public static FragmentReportDashboardBinding bind(View view) {
        return new FragmentReportDashboardBinding(view);
    }
}
