/*
 * Holds the views of one three-column row, so a caller inflates it once and then fills column1 to
 * column3 by field. inflate creates the view and hands it to the private constructor, which looks
 * up each column by id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;


import com.a2i.apps.emcrp.R;

/**
 * Binding for item_view_procurement_table, one package row.
 */
public final class ItemViewProcurementTableBinding {
    public final LinearLayout root;
    /**
     * Another name for root, not a separate container.
     */
    public final LinearLayout parent;
    public final TextView column1;
    public final TextView column2;
    public final TextView column3;

    private ItemViewProcurementTableBinding(View view) {
        this.root = (LinearLayout) view;
        this.parent = root;
        this.column1 = view.findViewById(R.id.column1);
        this.column2 = view.findViewById(R.id.column2);
        this.column3 = view.findViewById(R.id.column3);
    }

    public static ItemViewProcurementTableBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so parent only supplies layout params. The view is added
        // below only when asked, and parent must then be non-null.
        final View view = inflater.inflate(R.layout.item_view_procurement_table, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new ItemViewProcurementTableBinding(view);
    }
}
