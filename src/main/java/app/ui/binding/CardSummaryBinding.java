/*
 * Holds a summary card's views: a ConstraintLayout root with title, value and subtitle texts and
 * an icon.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class CardSummaryBinding {
    public final ConstraintLayout root;
    public final TextView titleText;
    public final TextView valueText;
    public final ImageView iconImage;
    public final TextView subtitleText;

    /**
     * Arguments are positional: titleText comes right after the root and valueText is fourth, so
     * swapping two TextView arguments still compiles but fills the wrong fields.
     */
    public CardSummaryBinding(ConstraintLayout root, TextView titleText, CardView decorView, TextView valueText, ImageView iconImage, TextView subtitleText, View keyline3) {

        this.root = root;
        this.titleText = titleText;
        this.valueText = valueText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
    }
}
