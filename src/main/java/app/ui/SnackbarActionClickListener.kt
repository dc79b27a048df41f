package app.ui

import android.view.View
import com.google.android.material.snackbar.Snackbar

/**
 * Listener that runs the action callback and dismisses the snackbar
 */
class SnackbarActionClickListener(
    private val snackbar: Snackbar,
    text: String,
    private val callback: ((View) -> Unit)?
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // The callback runs before the dismiss; with no callback the click only dismisses.
        callback?.invoke(v)
        snackbar.dismiss()
    }
}
