/*
 * Wraps one inflated recommendation row and exposes its linear root and the text views for name,
 * date and comment.
 */
package com.a2i.apps.emcrp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;


import com.a2i.apps.emcrp.R;

/**
 * Binding for item_view_recommendation, one recommendation.
 */
public final class ItemViewRecommendationBinding {
    public final LinearLayout root;
    public final TextView name;
    public final TextView date;
    public final TextView comment;

    /**
     * findViewById returns null when the layout has no view with that id, and the field then stays
     * null.
     */
    private ItemViewRecommendationBinding(View view) {
        this.root = (LinearLayout) view;
        this.name = view.findViewById(R.id.name);
        this.date = view.findViewById(R.id.date);
        this.comment = view.findViewById(R.id.comment);
    }

    public static ItemViewRecommendationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        final View view = inflater.inflate(R.layout.item_view_recommendation, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new ItemViewRecommendationBinding(view);
    }
}
