package unnamed;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Each instance serves one dialog button, chosen by kind. The incoming which is ignored, and the
 * values passed match DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object callback;

    public DialogButtonListener(int kind, Object callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        // The callback receives -1 for kind 0 and -2 for kind 1
        switch (this.kind) {
            case 0:
                // The dialog is dismissed before the callback runs, and still when callback is
                // null.
                dialog.dismiss();
                Function1<Integer, Unit> callback = (Function1<Integer, Unit>) this.callback;
                if (callback != null) {
                    Unit result = callback.invoke(-1);
                    return;
                }
                return;
            case 1:
                dialog.dismiss();
                Function1<Integer, Unit> callback2 = (Function1<Integer, Unit>) this.callback;
                if (callback2 != null) {
                    Unit result2 = callback2.invoke(-2);
                    return;
                }
                return;
            // Any other kind fails with a NullPointerException from throw null.
            default:
                throw null;
        }
    }
}
