/*
 * Holds the gallery screen's views, so its fragment reaches them by field after one inflate call.
 * inflate inflates fragment_gallery against parent without attaching it, adds it to parent itself
 * only when attachToParent is true, and passes the view to the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.a2i.apps.emcrp.R;

/**
 * Binding for fragment_gallery: the category filter and the photo grid.
 */
public final class FragmentGalleryBinding {
    public final LinearLayout root;
    public final AutoCompleteTextView categoryDropDown;
    public final ProgressBar progressBar;
    public final TextView emptyView;
    public final RecyclerView recyclerView;

    private FragmentGalleryBinding(View view) {
        // The top view must be a LinearLayout, and each findViewById below yields null if its id
        // is absent from the layout.
        this.root = (LinearLayout) view;
        this.categoryDropDown = view.findViewById(R.id.categoryDropDown);
        this.progressBar = view.findViewById(R.id.progressBar);
        this.emptyView = view.findViewById(R.id.emptyView);
        this.recyclerView = view.findViewById(R.id.recyclerView);
    }

    public static FragmentGalleryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        final View view = inflater.inflate(R.layout.fragment_gallery, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new FragmentGalleryBinding(view);
    }
}
