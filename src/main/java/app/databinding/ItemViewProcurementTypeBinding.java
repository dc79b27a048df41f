/*
 * Holds the views of one procurement type entry: its label, count, amount and selection icon.
 * inflate creates the view and passes it to the private constructor, which looks up each child by
 * id once.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;


import com.a2i.apps.emcrp.R;

/**
 * Binding for item_view_procurement_type, one procurement type.
 */
public final class ItemViewProcurementTypeBinding {
    public final LinearLayout root;
    /**
     * Bound to R.id.typeLabel, so the field name and the id differ.
     */
    public final TextView typeName;
    public final TextView countTV;
    public final TextView amount;
    public final ImageView selectionIcon;

    private ItemViewProcurementTypeBinding(View view) {
        // The layout's top view must be a LinearLayout, or this cast throws ClassCastException.
        this.root = (LinearLayout) view;
        this.typeName = view.findViewById(R.id.typeLabel);
        this.countTV = view.findViewById(R.id.countTV);
        this.amount = view.findViewById(R.id.amount);
        this.selectionIcon = view.findViewById(R.id.selectionIcon);
    }

    public static ItemViewProcurementTypeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        final View view = inflater.inflate(R.layout.item_view_procurement_type, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new ItemViewProcurementTypeBinding(view);
    }
}
