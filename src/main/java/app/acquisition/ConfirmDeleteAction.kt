/*
 * Runs the delete step once the user presses the positive button of a confirmation dialog. The
 * view model works on an IO coroutine and reports through a fresh LiveData. DeleteFinishedObserver
 * watches that LiveData for the outcome.
 */
package app.acquisition

import android.content.DialogInterface
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.a2i.apps.emcrp.ui.acquisition.DataAcquisitionUpsertFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ConfirmDeleteAction(val fragment: DataAcquisitionUpsertFragment) : (Int) -> Unit {
    override fun invoke(button: Int) {
        if (button == DialogInterface.BUTTON_POSITIVE) {
            val viewModel = fragment.getViewModel()

            val dataId = fragment.dataId
            val deleteResult = MutableLiveData<Boolean>()
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.deleteDataAcquisitionAction(dataId, deleteResult)
            }
            // The observer is bound to viewLifecycleOwner, so a result arriving after the view is
            // destroyed is never delivered.
            deleteResult.observe(fragment.viewLifecycleOwner, DeleteFinishedObserver(this))
        }
    }
}
