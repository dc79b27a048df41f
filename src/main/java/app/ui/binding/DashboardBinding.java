/*
 * Keeps the views of a dashboard layout: a header icon and texts, two side panels, a progress bar,
 * two lists and a footer text, each in a public final field set once by the constructor.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class DashboardBinding {
    public final ConstraintLayout root;
    public final ImageView iconImage;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ConstraintLayout leftPanel;
    public final ConstraintLayout rightPanel;
    public final ProgressBar progressBar;
    public final RecyclerView primaryList;
    public final RecyclerView secondaryList;
    public final TextView footerText;


    /**
     * Fields take their values by position, not by parameter name: signInWithPinButton becomes
     * subtitleText, actionText becomes rightPanel, and the RecyclerView named footerText becomes
     * secondaryList.
     */
    public DashboardBinding(ConstraintLayout root, ImageView faqButton, TextView title, TextView signInWithPinButton, ConstraintLayout layoutLoginFooter, ConstraintLayout actionText, ProgressBar progress, RecyclerView current, RecyclerView footerText, TextView filter, EmptyLayoutBinding storage, LinearLayout timePicker) {

        this.root = root;
        this.iconImage = faqButton;
        this.titleText = title;
        this.subtitleText = signInWithPinButton;
        this.leftPanel = layoutLoginFooter;
        this.rightPanel = actionText;
        this.progressBar = progress;
        this.primaryList = current;
        this.secondaryList = footerText;
        this.footerText = filter;
    }
}
