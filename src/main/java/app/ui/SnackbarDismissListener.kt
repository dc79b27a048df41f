/*
 * Closes the given snackbar on any click, whichever view was clicked.
 */
package app.ui

import android.view.View
import com.google.android.material.snackbar.Snackbar

/**
 * Listener to dismiss the snackbar
 */
class SnackbarDismissListener(private val snackbar: Snackbar) : View.OnClickListener {
    override fun onClick(view: View) {
        snackbar.dismiss()
    }
}
