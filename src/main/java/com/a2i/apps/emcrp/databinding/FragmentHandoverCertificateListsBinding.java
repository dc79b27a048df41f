/*
 * Wraps a certificate lists screen that is already inflated. It exposes the tab layout, two
 * FrameLayouts, two lists, one empty view, a progress bar and a floating action button. bind only
 * looks views up; it inflates nothing and adds nothing to any parent, so the caller owns the view
 * tree and where it is attached. Missing ids leave null fields, and a root that is not a
 * CoordinatorLayout throws ClassCastException.
 */
package com.a2i.apps.emcrp.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import com.a2i.apps.emcrp.R;

/**
 * Binding for fragment_handover_certificate_lists: the assigned and own certificate lists.
 */
public final class FragmentHandoverCertificateListsBinding {
    public final CoordinatorLayout root;
    public final CoordinatorLayout parent;
    public final TabLayout tabLayout;
    public final FrameLayout recyclerAssignLayout;
    public final RecyclerView recyclerViewAssign;
    public final FrameLayout recyclerLayout;
    public final RecyclerView recyclerView;
    public final TextView emptyView;
    public final ProgressBar progressBar;
    public final FloatingActionButton fab;

    private FragmentHandoverCertificateListsBinding(View view) {
        this.root = (CoordinatorLayout) view;
        // parent aliases root rather than naming a child view, so anything done through it acts on
        // the whole screen.
        this.parent = root;
        this.tabLayout = view.findViewById(R.id.tabLayout);
        this.recyclerAssignLayout = view.findViewById(R.id.recyclerAssignLayout);
        this.recyclerViewAssign = view.findViewById(R.id.recyclerViewAssign);
        this.recyclerLayout = view.findViewById(R.id.recyclerLayout);
        this.recyclerView = view.findViewById(R.id.recyclerView);
        this.emptyView = view.findViewById(R.id.emptyView);
        this.progressBar = view.findViewById(R.id.progressBar);
        this.fab = view.findViewById(R.id.fab);
    }

    public static FragmentHandoverCertificateListsBinding bind(View view) {
        return new FragmentHandoverCertificateListsBinding(view);
    }
}
