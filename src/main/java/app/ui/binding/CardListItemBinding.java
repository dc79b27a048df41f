/*
 * Holds the views of a card list row: a ConstraintLayout root with title, subtitle and icon views,
 * passed in by the caller and kept in public final fields.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class CardListItemBinding {
    public final ConstraintLayout root;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ImageView iconImage;

    public CardListItemBinding(ConstraintLayout root, CardView recyclerView, TextView title, TextView subtitle, ImageView icon) {

        this.root = root;
        this.titleText = title;
        this.subtitleText = subtitle;
        this.iconImage = icon;
    }
}
