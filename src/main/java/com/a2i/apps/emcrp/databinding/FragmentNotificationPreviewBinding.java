/*
 * Holds the notification preview layout's views, each found once by id when the layout is
 * inflated, so callers use fields instead of repeated lookups. Outside code builds one only
 * through inflate, because the constructor is private.
 */
package com.a2i.apps.emcrp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.a2i.apps.emcrp.R;

/**
 * Binding for fragment_notification_preview: a push message's title, text, long text and picture.
 */
public final class FragmentNotificationPreviewBinding {
    public final NestedScrollView root;
    public final TextView title;
    public final TextView description;
    public final TextView bigText;
    public final ImageView bigImage;

    private FragmentNotificationPreviewBinding(View view) {
        this.root = (NestedScrollView) view;
        this.title = view.findViewById(R.id.title);
        this.description = view.findViewById(R.id.description);
        this.bigText = view.findViewById(R.id.bigText);
        this.bigImage = view.findViewById(R.id.bigImage);
    }

    public static FragmentNotificationPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToRoot is false still gives the root view layout params from
        // parent, and the later addView does the attaching, so parent must be non-null whenever
        // attachToParent is true.
        final View view = inflater.inflate(R.layout.fragment_notification_preview, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new FragmentNotificationPreviewBinding(view);
    }
}
