/*
 * Runs the approval step once the user presses the positive button of a confirmation dialog. A new
 * LiveData is created for each confirmation and handed to the view model, which runs on an IO
 * coroutine. ApproveFinishedObserver then reacts to the outcome. Any other button does nothing.
 */
package app.acquisition

import android.content.DialogInterface
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.a2i.apps.emcrp.ui.acquisition.DataAcquisitionUpsertFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ApproveAction(val fragment: DataAcquisitionUpsertFragment) : (Int) -> Unit {
    override fun invoke(button: Int) {
        if (button == DialogInterface.BUTTON_POSITIVE) {
            val viewModel = fragment.getViewModel()
            val dataId = fragment.dataId
            val approveResult = MutableLiveData<Boolean>()
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.approveDataAcquisitionAction(dataId, approveResult)
            }
            // The observer is registered right after the launch. A value already set on the
            // LiveData is still delivered to a newly active observer. Tying it to
            // viewLifecycleOwner removes the observer when the fragment's view is destroyed.
            approveResult.observe(fragment.viewLifecycleOwner, ApproveFinishedObserver(this))
        }
    }

}
