/*
 * Holds one detail row's views: label, value and amount texts, plus start and end icons, inside a
 * LinearLayout root.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class DetailRowBinding {
    public final LinearLayout root;
    public final TextView labelText;
    public final TextView valueText;
    public final TextView amountText;
    public final ImageView startIcon;
    public final ImageView endIcon;

    /**
     * Mapping is positional: the ImageView parameters named labelText and valueText feed startIcon
     * and endIcon, not the text fields.
     */
    public DetailRowBinding(LinearLayout root, TextView label, TextView valueContainer, TextView amount, LinearLayout amountText, ImageView labelText, LinearLayout checkBox, ImageView valueText) {

        this.root = root;
        this.labelText = label;
        this.valueText = valueContainer;
        this.amountText = amount;
        this.startIcon = labelText;
        this.endIcon = valueText;
    }
}
