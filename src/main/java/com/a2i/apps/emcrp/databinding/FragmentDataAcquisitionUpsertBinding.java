/*
 * Inflates the data acquisition form and exposes its controls. These include four dropdowns each
 * paired with a TextInputLayout, the GPS field and button, the details field, two lists, two
 * button containers and the recommendations section. inflate creates the tree detached and adds it
 * to parent only when asked. It then hands the root to the private constructor, which casts it to
 * NestedScrollView and looks up each child once. No lookup is checked, so an id the layout lacks
 * leaves its field null, and the failure only appears as a NullPointerException when that field is
 * used.
 */
package com.a2i.apps.emcrp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.a2i.apps.emcrp.R;

/**
 * Binding for fragment_data_acquisition_upsert, the data acquisition form.
 */
public final class FragmentDataAcquisitionUpsertBinding {
    public final NestedScrollView root;
    public final TextInputLayout upazilaLayout;
    public final AutoCompleteTextView upazilaDropDown;
    public final TextInputLayout areaLayout;
    public final AutoCompleteTextView areaDropDown;
    public final TextInputLayout packageLayout;
    public final AutoCompleteTextView packageDropDown;
    public final TextInputLayout titleLayout;
    public final AutoCompleteTextView titleDropDown;
    public final TextInputEditText gps;
    public final MaterialButton gpsBtn;
    public final TextInputEditText details;
    public final RecyclerView recyclerView;
    public final ProgressBar progressBar;
    /**
     * Being a container, this layout can be shown or hidden with its buttons as one unit through
     * setVisibility, and the same holds for actionLayout2.
     */
    public final LinearLayout actionLayout1;
    public final MaterialButton cameraBtn;
    public final MaterialButton saveBtn;
    public final MaterialButton saveEditBtn;
    public final LinearLayout actionLayout2;
    public final MaterialButton approveBtn;
    public final MaterialButton deleteBtn;
    public final LinearLayout recommendationsLayout;
    public final MaterialButton addRecommendationBtn;
    public final TextView recommendationEmptyView;
    public final RecyclerView recyclerViewRecommendation;

    private FragmentDataAcquisitionUpsertBinding(View view) {
        // Throws ClassCastException when the layout root is not a NestedScrollView, and the cast
        // runs before any lookup.
        this.root = (NestedScrollView) view;
        // Every lookup searches the whole tree from root, so each id must be unique in the layout;
        // with duplicates, findViewById returns whichever match it meets first.
        this.upazilaLayout = view.findViewById(R.id.upazilaLayout);
        this.upazilaDropDown = view.findViewById(R.id.upazilaDropDown);
        this.areaLayout = view.findViewById(R.id.areaLayout);
        this.areaDropDown = view.findViewById(R.id.areaDropDown);
        this.packageLayout = view.findViewById(R.id.packageLayout);
        this.packageDropDown = view.findViewById(R.id.packageDropDown);
        this.titleLayout = view.findViewById(R.id.titleLayout);
        this.titleDropDown = view.findViewById(R.id.titleDropDown);
        this.gps = view.findViewById(R.id.gps);
        this.gpsBtn = view.findViewById(R.id.gpsBtn);
        this.details = view.findViewById(R.id.details);
        this.recyclerView = view.findViewById(R.id.recyclerView);
        this.progressBar = view.findViewById(R.id.progressBar);
        this.actionLayout1 = view.findViewById(R.id.actionLayout1);
        this.cameraBtn = view.findViewById(R.id.cameraBtn);
        this.saveBtn = view.findViewById(R.id.saveBtn);
        this.saveEditBtn = view.findViewById(R.id.saveEditBtn);
        this.actionLayout2 = view.findViewById(R.id.actionLayout2);
        this.approveBtn = view.findViewById(R.id.approveBtn);
        this.deleteBtn = view.findViewById(R.id.deleteBtn);
        this.recommendationsLayout = view.findViewById(R.id.recommendationsLayout);
        this.addRecommendationBtn = view.findViewById(R.id.addRecommendationBtn);
        this.recommendationEmptyView = view.findViewById(R.id.recommendationEmptyView);
        this.recyclerViewRecommendation = view.findViewById(R.id.recyclerViewRecommendation);
    }

    public static FragmentDataAcquisitionUpsertBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        final View view = inflater.inflate(R.layout.fragment_data_acquisition_upsert, parent, false);
        if (attachToParent) {
            // The view is added before the binding exists, so if the constructor's cast throws,
            // the form stays in parent.
            parent.addView(view);
        }
        return new FragmentDataAcquisitionUpsertBinding(view);
    }
}
