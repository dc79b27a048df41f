/*
 * Groups the views of a chart dashboard screen under two sets of field names: a pie chart, a
 * progress bar, two lists, a toggle group and texts. The static bind looks the views up by id in
 * an inflated layout and passes them to the constructor. The constructor fills both name sets from
 * the same arguments.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.a2i.apps.emcrp.R;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

public final class ChartDashboardBinding {
    public final ConstraintLayout root;
    public final TextView titleText;
    public final LinearLayout summaryLayout;
    public final PieChart pieChart;
    public final ProgressBar progressBar;
    public final RecyclerView topList;
    public final RecyclerView bottomList;
    public final MaterialButtonToggleGroup toggleGroup;
    public final TextView footerText;
    /** The same views under the names the procurement screen reads. */
    public final TextView typeName;
    public final LinearLayout graphViewLayout;
    public final RecyclerView recyclerViewType;
    public final RecyclerView recyclerView;
    public final MaterialButtonToggleGroup toggleView;
    public final TextView emptyView;

    /**
     * Each argument feeds two fields, so the two names always refer to the same view object; for
     * example, title sets both titleText and typeName, and menu sets both footerText and
     * emptyView.
     */
    public ChartDashboardBinding(ConstraintLayout root, TextView title, MaterialButton previous, LinearLayout filterLayout, PieChart pieChart, ProgressBar progress, RecyclerView previousList, RecyclerView currentList, View section, MaterialButton next, LinearLayout prevFilter, MaterialButtonToggleGroup filterButton, TextView menu) {

        this.root = root;
        this.titleText = title;
        this.summaryLayout = filterLayout;
        this.pieChart = pieChart;
        this.progressBar = progress;
        this.topList = previousList;
        this.bottomList = currentList;
        this.toggleGroup = filterButton;
        this.footerText = menu;
        this.typeName = title;
        this.graphViewLayout = filterLayout;
        this.recyclerViewType = previousList;
        this.recyclerView = currentList;
        this.toggleView = filterButton;
        this.emptyView = menu;
    }

    /** Binds fragment_procurement_dashboard, which has no paging buttons or section. */
    public static ChartDashboardBinding bind(View view) {
        // The root cast throws ClassCastException if the layout root is not a ConstraintLayout;
        // findViewById results are passed on unchecked, so a view the layout lacks leaves its
        // fields null instead of failing here.
        return new ChartDashboardBinding((ConstraintLayout) view, view.findViewById(R.id.typeName), null,
                view.findViewById(R.id.graphViewLayout), view.findViewById(R.id.pieChart), view.findViewById(R.id.progressBar),
                view.findViewById(R.id.recyclerViewType), view.findViewById(R.id.recyclerView), null, null, null,
                view.findViewById(R.id.toggleView), view.findViewById(R.id.emptyView));
    }
}
