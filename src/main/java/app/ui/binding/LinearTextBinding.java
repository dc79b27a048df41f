/*
 * Holds a LinearLayout root and its single text view, stored from the title argument as textView.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class LinearTextBinding {
    public final LinearLayout root;
    public final TextView textView;


    public LinearTextBinding(LinearLayout root, TextView title) {

        this.root = root;
        this.textView = title;
    }
}
