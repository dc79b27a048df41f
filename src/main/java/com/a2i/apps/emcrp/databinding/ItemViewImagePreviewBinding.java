/*
 * Wraps one inflated photo tile and exposes its frame root, the image view for the photo and the
 * remove icon.
 */
package com.a2i.apps.emcrp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;


import com.a2i.apps.emcrp.R;

/**
 * Binding for item_view_image_preview, one photo of a form.
 */
public final class ItemViewImagePreviewBinding {
    public final FrameLayout root;
    public final ImageView imagePreview;
    public final ImageView remove;

    private ItemViewImagePreviewBinding(View view) {
        this.root = (FrameLayout) view;
        this.imagePreview = view.findViewById(R.id.imagePreview);
        this.remove = view.findViewById(R.id.remove);
    }

    public static ItemViewImagePreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and is added to parent only when attachToParent is true,
        // so parent may be null only in the other case.
        final View view = inflater.inflate(R.layout.item_view_image_preview, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new ItemViewImagePreviewBinding(view);
    }
}
