/*
 * Inflates the list screen for data acquisition entries and binds its list, empty view, progress
 * bar and floating action button. inflate builds the tree detached and appends it to parent when
 * attachToParent is true. It then passes the root to the private constructor, which casts it and
 * performs each lookup once. Missing ids are not reported and leave null fields.
 */
package com.a2i.apps.emcrp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.a2i.apps.emcrp.R;

/**
 * Binding for fragment_data_acquisition_list, the local entries.
 */
public final class FragmentDataAcquisitionListBinding {
    public final CoordinatorLayout root;
    public final CoordinatorLayout parent;
    public final RecyclerView recyclerView;
    public final TextView emptyView;
    public final ProgressBar progressBar;
    public final FloatingActionButton fab;

    private FragmentDataAcquisitionListBinding(View view) {
        this.root = (CoordinatorLayout) view;
        // parent refers to root itself rather than to any child, so both fields hold the same
        // CoordinatorLayout.
        this.parent = root;
        this.recyclerView = view.findViewById(R.id.recyclerView);
        this.emptyView = view.findViewById(R.id.emptyView);
        this.progressBar = view.findViewById(R.id.progressBar);
        this.fab = view.findViewById(R.id.fab);
    }

    public static FragmentDataAcquisitionListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        final View view = inflater.inflate(R.layout.fragment_data_acquisition_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new FragmentDataAcquisitionListBinding(view);
    }
}
