/*
 * Inflates the about screen and hands its scroll root, banner image, body text and progress bar
 * straight to the constructor, which only stores them. The lookups happen in inflate, in argument
 * order, and none is checked, so an id the layout lacks becomes a null field. parent must be
 * non-null when attachToParent is true, and the view is added before the binding is built.
 */
package com.a2i.apps.emcrp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.a2i.apps.emcrp.R;

/**
 * Binding for fragment_about: the banner, the text and the progress bar.
 */
public final class FragmentAboutBinding {
    public final NestedScrollView root;
    public final ImageView banner;
    public final TextView body;
    public final ProgressBar progressBar;

    private FragmentAboutBinding(NestedScrollView root, ImageView banner, TextView body, ProgressBar progressBar) {
        this.root = root;
        this.banner = banner;
        this.body = body;
        this.progressBar = progressBar;
    }

    public static FragmentAboutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        final View view = inflater.inflate(R.layout.fragment_about, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new FragmentAboutBinding((NestedScrollView) view, view.findViewById(R.id.banner),
                view.findViewById(R.id.body), view.findViewById(R.id.progressBar));
    }
}
