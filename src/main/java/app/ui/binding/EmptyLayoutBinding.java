/*
 * Takes the views of an empty-state layout in its constructor and exposes none of them as fields.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class EmptyLayoutBinding {


    public EmptyLayoutBinding(LinearLayout root, TextView emptyTitle, TextView emptyHeader, TextView emptySubHeader, TextView emptyFooter, LinearLayout emptyParent) {

    }
}
