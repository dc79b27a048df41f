/*
 * Wraps one inflated package tile and exposes its card root and its name text view; inflate builds
 * it and adds it to the parent only when asked.
 */
package com.a2i.apps.emcrp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.a2i.apps.emcrp.R;

/**
 * Binding for item_view_design_package, one package tile.
 */
public final class ItemViewDesignPackageBinding {
    public final CardView root;
    public final TextView name;

    private ItemViewDesignPackageBinding(View view) {
        // The layout's root view must be a CardView, or this cast throws ClassCastException.
        this.root = (CardView) view;
        this.name = view.findViewById(R.id.name);
    }

    public static ItemViewDesignPackageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        final View view = inflater.inflate(R.layout.item_view_design_package, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new ItemViewDesignPackageBinding(view);
    }
}
