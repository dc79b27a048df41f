/*
 * Inflates the dashboard screen and binds its user name text, tile list and progress bar so
 * callers reach them as fields. inflate performs every lookup and passes the results to a
 * constructor that only stores them. An id absent from the layout yields a null field, and a root
 * that is not a LinearLayout throws ClassCastException.
 */
package com.a2i.apps.emcrp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.a2i.apps.emcrp.R;

/**
 * Binding for fragment_dashboard: the user's name, the tile grid and the progress bar.
 */
public final class FragmentDashboardBinding {
    public final LinearLayout root;
    public final TextView userName;
    public final RecyclerView recyclerView;
    public final ProgressBar progressBar;

    private FragmentDashboardBinding(LinearLayout root, TextView userName, RecyclerView recyclerView, ProgressBar progressBar) {
        this.root = root;
        this.userName = userName;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
    }

    public static FragmentDashboardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        final View view = inflater.inflate(R.layout.fragment_dashboard, parent, false);
        // Adding happens before the cast and the lookups, so a failing cast leaves the new view
        // inside parent.
        if (attachToParent) {
            parent.addView(view);
        }
        return new FragmentDashboardBinding((LinearLayout) view, view.findViewById(R.id.userName),
                view.findViewById(R.id.recyclerView), view.findViewById(R.id.progressBar));
    }
}
