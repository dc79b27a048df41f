/*
 * Inflates the recommendation sheet and keeps its text field and save button, found once in the
 * private constructor. inflate creates the view unattached, adds it to parent only on request,
 * then builds the binding.
 */
package com.a2i.apps.emcrp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import com.a2i.apps.emcrp.R;

/**
 * Binding for fragment_add_recommendation, the recommendation sheet.
 */
public final class FragmentAddRecommendationBinding {
    public final LinearLayout root;
    public final LinearLayout bottomLayout;
    public final TextInputEditText recommendationET;
    public final MaterialButton saveBtn;

    private FragmentAddRecommendationBinding(View view) {
        this.root = (LinearLayout) view;
        // bottomLayout is root itself, not a child found by id, so changes through either field
        // affect the same view.
        this.bottomLayout = root;
        this.recommendationET = view.findViewById(R.id.recommendationET);
        this.saveBtn = view.findViewById(R.id.saveBtn);
    }

    public static FragmentAddRecommendationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        final View view = inflater.inflate(R.layout.fragment_add_recommendation, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new FragmentAddRecommendationBinding(view);
    }
}
