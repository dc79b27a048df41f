/*
 * Inflates one package table row and holds its three text columns and its progress indicator,
 * found once in the constructor. inflate always builds the row with attachToRoot false so it gets
 * the row itself, then adds it to parent only on request; parent may be null only when
 * attachToParent is false. No lookup is checked, so an absent id leaves that field null, while a
 * root that is not a LinearLayout throws ClassCastException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import com.a2i.apps.emcrp.R;

/**
 * Binding for item_view_package_table, one indicator row with its progress.
 */
public final class ItemViewPackageTableBinding {
    public final LinearLayout root;
    public final TextView column1;
    public final TextView column2;
    public final TextView column3;
    public final LinearProgressIndicator progressIndicator;

    private ItemViewPackageTableBinding(View view) {
        this.root = (LinearLayout) view;
        this.column1 = view.findViewById(R.id.column1);
        this.column2 = view.findViewById(R.id.column2);
        this.column3 = view.findViewById(R.id.column3);
        this.progressIndicator = view.findViewById(R.id.progressIndicator);
    }

    public static ItemViewPackageTableBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        final View view = inflater.inflate(R.layout.item_view_package_table, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new ItemViewPackageTableBinding(view);
    }
}
