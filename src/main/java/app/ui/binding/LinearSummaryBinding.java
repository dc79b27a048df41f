/*
 * Holds a LinearLayout root and three text views, taken in order from the title, name and
 * changePass arguments as firstText, secondText and thirdText.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class LinearSummaryBinding {
    public final LinearLayout root;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;

    public LinearSummaryBinding(LinearLayout root, TextView title, TextView name, TextView changePass) {

        this.root = root;
        this.firstText = title;
        this.secondText = name;
        this.thirdText = changePass;
    }
}
