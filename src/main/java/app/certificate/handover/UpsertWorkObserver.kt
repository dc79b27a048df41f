/*
 * Follows a WorkManager job started from the upsert fragment. Every non-null WorkInfo, whatever
 * its state, hides the progress bar, re-enables the save button and toasts the job's work_result
 * output. Only SUCCEEDED also navigates up, and null emissions are ignored.
 */
package app.certificate.handover

import androidx.navigation.fragment.findNavController
import androidx.core.view.isVisible
import com.a2i.apps.emcrp.ui.certificate.admin.HandoverCertificateUpsertFragment
import androidx.work.WorkInfo
import app.ui.showToast
import androidx.lifecycle.Observer

class UpsertWorkObserver<T : Any?>(val fragment: HandoverCertificateUpsertFragment) : Observer<T> {
    override fun onChanged(value: T) {
        (value as WorkInfo?)?.let { workInfo ->
            fragment.binding!!.progressBar.isVisible = false
            fragment.binding!!.saveEditBtn.isEnabled = true

            workInfo.outputData.getString("work_result").let { message ->
                fragment.context?.let { context ->
                    context.showToast(message)
                }
            }

            if (workInfo.state == WorkInfo.State.SUCCEEDED) {
                fragment.findNavController().navigateUp()
            }
        }
    }
}
