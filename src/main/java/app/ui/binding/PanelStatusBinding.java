/*
 * Groups a status screen's root and progress bar with three nested ListWithTitleBinding panels,
 * each binding one titled list.
 */
package app.ui.binding;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class PanelStatusBinding {
    public final ConstraintLayout root;
    public final ListWithTitleBinding firstPanel;
    public final ProgressBar progressBar;
    public final ListWithTitleBinding secondPanel;
    public final ListWithTitleBinding thirdPanel;

    /**
     * content, contentRecyclerView and recyclerView, the third, seventh and eighth arguments, fill
     * firstPanel, secondPanel and thirdPanel.
     */
    public PanelStatusBinding(ConstraintLayout root, TextView status, ListWithTitleBinding content, CardView layoutList, CardView listLayout, ProgressBar progress, ListWithTitleBinding contentRecyclerView, ListWithTitleBinding recyclerView) {

        this.root = root;
        this.firstPanel = content;
        this.progressBar = progress;
        this.secondPanel = contentRecyclerView;
        this.thirdPanel = recyclerView;
    }
}
