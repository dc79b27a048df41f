/*
 * Turns a delete result on the list screen into a success or failure toast. It does not touch the
 * list.
 */
package app.acquisition

import app.ui.showToast
import androidx.lifecycle.Observer
import com.a2i.apps.emcrp.ui.acquisition.DataAcquisitionListFragment

class DeleteResultObserver(private val fragment: DataAcquisitionListFragment) :
    Observer<Boolean> {
    override fun onChanged(t: Boolean?) {
        // A null value throws here. Any false value gets the generic failure message.
        if (t!!) {
            fragment.context?.showToast("Successfully deleted")
        } else {
            fragment.context?.showToast("Something went wrong")
        }
    }
}
