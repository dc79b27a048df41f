/*
 * Holds a list screen's root, progress bar, RecyclerView and an empty-state text.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ListRefreshBinding {
    public final ConstraintLayout root;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final TextView emptyText;

    /**
     * status becomes emptyText and list becomes recyclerView; the arguments follow the order root,
     * progressBar, list, status, filter.
     */
    public ListRefreshBinding(ConstraintLayout root, ProgressBar progressBar, RecyclerView list, TextView status, ImageView filter) {

        this.root = root;
        this.progressBar = progressBar;
        this.recyclerView = list;
        this.emptyText = status;
    }
}
