/*
 * Holds the views of a card header: the CardView root and the header text, which the constructor
 * stores as titleText.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public final class CardHeaderBinding {
    public final CardView root;
    public final TextView titleText;

    public CardHeaderBinding(CardView root, View headerLine, TextView headerText) {

        this.root = root;
        this.titleText = headerText;
    }
}
