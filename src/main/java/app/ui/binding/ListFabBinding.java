/*
 * Holds a list screen's views: a title text, a floating add button, a content container, a
 * progress bar and a RecyclerView, under a ConstraintLayout root.
 */
package app.ui.binding;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ListFabBinding {
    public final ConstraintLayout root;
    public final TextView titleText;
    public final FloatingActionButton addButton;
    public final ConstraintLayout contentLayout;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;

    /**
     * The form argument becomes contentLayout and fab becomes addButton; the other arguments map
     * by position to the matching fields.
     */
    public ListFabBinding(ConstraintLayout root, TextView title, FloatingActionButton fab, ConstraintLayout form, ProgressBar progress, RecyclerView list) {

        this.root = root;
        this.titleText = title;
        this.addButton = fab;
        this.contentLayout = form;
        this.progressBar = progress;
        this.recyclerView = list;
    }
}
