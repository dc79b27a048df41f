/*
 * On a true delete result it shows a toast and goes back through the activity. False does nothing,
 * and null throws.
 */
package app.acquisition

import app.ui.showToast
import androidx.lifecycle.Observer

class DeleteFinishedObserver(private val action: ConfirmDeleteAction) : Observer<Boolean> {
    override fun onChanged(t: Boolean?) {
        if (t!!) {
            action.fragment.context?.showToast("Deleted successfully")
            action.fragment.activity?.onBackPressed()
        }
    }
}
