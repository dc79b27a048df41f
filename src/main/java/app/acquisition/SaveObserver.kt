/*
 * Handles the result of saving a new record. True shows a toast and navigates up. False only shows
 * a failure toast.
 */
package app.acquisition

import app.ui.showToast
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.a2i.apps.emcrp.ui.acquisition.DataAcquisitionUpsertFragment

class SaveObserver(private val fragment: DataAcquisitionUpsertFragment) : Observer<Boolean> {
    override fun onChanged(t: Boolean?) {
        // A null result throws here.
        if (t!!) {
            fragment.context?.showToast("Successfully saved to database")
            fragment.findNavController().navigateUp()
        } else {
            fragment.context?.showToast("Something went wrong")
        }
    }
}
