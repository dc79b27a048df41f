/*
 * Inflates a gallery item and keeps its FrameLayout root and image view, with the image found once
 * in the constructor. When attachToParent is true the item is added to parent, which must then be
 * non-null, before the binding is built. A missing image id yields a null field rather than an
 * error.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;


import com.a2i.apps.emcrp.R;

/**
 * Binding for item_view_gallery, one photo.
 */
public final class ItemViewGalleryBinding {
    public final FrameLayout root;
    public final ImageView image;

    private ItemViewGalleryBinding(View view) {
        this.root = (FrameLayout) view;
        this.image = view.findViewById(R.id.image);
    }

    public static ItemViewGalleryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        final View view = inflater.inflate(R.layout.item_view_gallery, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new ItemViewGalleryBinding(view);
    }
}
