/*
 * Follows a WorkManager job started by the edit form. Null updates are ignored.
 */
package app.acquisition

import app.ui.showToast
import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.work.WorkInfo
import com.a2i.apps.emcrp.ui.acquisition.DataAcquisitionUpsertFragment

class SaveEditObserver(private val fragment: DataAcquisitionUpsertFragment) : Observer<WorkInfo?> {
    override fun onChanged(t: WorkInfo?) {
        t?.let {
            // Every non-null update clears the progress bar and re-enables the button, including
            // enqueued or running states. The toast shows the job's "work_result" output.
            // Navigation back happens only on SUCCEEDED.
            fragment.binding!!.progressBar.visibility = View.GONE
            fragment.binding!!.saveEditBtn.isEnabled = true
            fragment.context?.showToast(it.outputData.getString("work_result"))
            if (it.state == WorkInfo.State.SUCCEEDED) {
                fragment.findNavController().navigateUp()
            }
        }
    }
}
