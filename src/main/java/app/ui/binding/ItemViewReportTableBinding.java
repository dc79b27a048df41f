/*
 * Inflates one report table row and exposes its three text columns and its view and download
 * buttons. inflate creates the row detached from parent and attaches it only when asked, so the
 * returned root is always the row itself, never parent. Lookups are unchecked: a missing id leaves
 * its field null, and the root cast throws ClassCastException if the layout root is not a
 * LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;


import com.a2i.apps.emcrp.R;

/**
 * Binding for item_view_report_table, one report row.
 */
public final class ItemViewReportTableBinding {
    public final LinearLayout root;
    public final TextView column1;
    public final TextView column2;
    public final TextView column3;
    public final Button viewBtn;
    public final Button downloadBtn;

    private ItemViewReportTableBinding(View view) {
        this.root = (LinearLayout) view;
        this.column1 = view.findViewById(R.id.column1);
        this.column2 = view.findViewById(R.id.column2);
        this.column3 = view.findViewById(R.id.column3);
        this.viewBtn = view.findViewById(R.id.viewBtn);
        this.downloadBtn = view.findViewById(R.id.downloadBtn);
    }

    public static ItemViewReportTableBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        final View view = inflater.inflate(R.layout.item_view_report_table, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new ItemViewReportTableBinding(view);
    }
}
