/*
 * Inflates one report category item and keeps its name text, count text and selection icon for a
 * caller to fill. The row is created detached, added to parent only on request, then passed to the
 * constructor. The constructor casts the root to LinearLayout and looks up each child once.
 * Unknown ids give null fields instead of failing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;


import com.a2i.apps.emcrp.R;

/**
 * Binding for item_view_report_category, one category chip.
 */
public final class ItemViewReportCategoryBinding {
    public final LinearLayout root;
    public final TextView categoryName;
    public final TextView countTV;
    public final ImageView selectionIcon;

    private ItemViewReportCategoryBinding(View view) {
        this.root = (LinearLayout) view;
        this.categoryName = view.findViewById(R.id.categoryName);
        this.countTV = view.findViewById(R.id.countTV);
        this.selectionIcon = view.findViewById(R.id.selectionIcon);
    }

    public static ItemViewReportCategoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        final View view = inflater.inflate(R.layout.item_view_report_category, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new ItemViewReportCategoryBinding(view);
    }
}
