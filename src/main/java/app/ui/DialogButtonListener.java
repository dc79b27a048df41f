/*
 * Turns a dialog button click into a call to a Kotlin callback. One listener type serves two
 * buttons, and the kind value fixed at construction picks which. On click it closes the dialog
 * first and then passes a fixed button code to the callback, which may be null; the which argument
 * is never read.
 */
package app.ui;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    /**
     * Picks the branch in onClick; only 0 and 1 are handled.
     */
    public final int kind;
    /**
     * May be null, in which case the dialog is still dismissed and nothing else happens.
     */
    public final Function1<Integer, Unit> callback;

    public DialogButtonListener(int kind, Function1<Integer, Unit> callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        // The callback receives BUTTON_POSITIVE for kind 0 and BUTTON_NEGATIVE for kind 1
        switch (this.kind) {
            case 0:
                // Dismiss is requested before the callback runs, so the callback sees a dialog
                // that is already closing.
                dialog.dismiss();
                if (callback != null) {
                    callback.invoke(DialogInterface.BUTTON_POSITIVE);
                    return;
                }
                return;
            case 1:
                dialog.dismiss();
                if (callback != null) {
                    callback.invoke(DialogInterface.BUTTON_NEGATIVE);
                    return;
                }
                return;
            // Any kind other than 0 or 1 reaches throw null, which throws a NullPointerException.
            default:
                throw null;
        }
    }
}
