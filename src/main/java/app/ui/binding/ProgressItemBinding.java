/*
 * Holds one progress row: a ConstraintLayout root with an icon, a label and a ProgressBar.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ProgressItemBinding {
    public final ConstraintLayout root;
    public final ImageView iconImage;
    public final TextView labelText;
    public final ProgressBar progressBar;

    /**
     * logo, title and progress become iconImage, labelText and progressBar; spacer, view and
     * menuButton follow them in the argument list.
     */
    public ProgressItemBinding(ConstraintLayout root, ImageView logo, TextView title, ProgressBar progress, Space spacer, View view, TextView menuButton) {

        this.root = root;
        this.iconImage = logo;
        this.labelText = title;
        this.progressBar = progress;
    }
}
