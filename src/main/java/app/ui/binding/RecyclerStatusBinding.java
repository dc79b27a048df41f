/*
 * Holds a list screen's status header and list: an icon, title and subtitle texts, a progress bar,
 * a RecyclerView, and footer and action texts, under a ConstraintLayout root.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerStatusBinding {
    public final ConstraintLayout root;
    public final ImageView iconImage;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final TextView footerText;
    public final TextView actionText;

    /**
     * status becomes footerText and radioButton becomes actionText; the checkBox ConstraintLayout
     * sits between title and subtitle in the argument order.
     */
    public RecyclerStatusBinding(ConstraintLayout root, ImageView statusIcon, TextView title, ConstraintLayout checkBox, TextView subtitle, ProgressBar progress, RecyclerView list, TextView status, TextView radioButton) {

        this.root = root;
        this.iconImage = statusIcon;
        this.titleText = title;
        this.subtitleText = subtitle;
        this.progressBar = progress;
        this.recyclerView = list;
        this.footerText = status;
        this.actionText = radioButton;
    }
}
