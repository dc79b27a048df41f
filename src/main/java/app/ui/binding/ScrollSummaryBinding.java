/*
 * Holds a scrolling summary screen's NestedScrollView root, an icon and three texts.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

public final class ScrollSummaryBinding {
    public final NestedScrollView scrollRoot;
    public final ImageView iconImage;
    public final TextView titleText;
    public final TextView valueText;
    public final TextView footerText;

    /**
     * faqButton becomes iconImage, welcomeText becomes valueText and info becomes footerText; the
     * infoButton ImageView comes before info in the arguments.
     */
    public ScrollSummaryBinding(NestedScrollView scrollRoot, ImageView faqButton, TextView title, TextView welcomeText, ImageView infoButton, TextView info) {

        this.scrollRoot = scrollRoot;
        this.iconImage = faqButton;
        this.titleText = title;
        this.valueText = welcomeText;
        this.footerText = info;
    }
}
