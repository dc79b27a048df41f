/*
 * Tracks background work for one list row, whose index is captured at construction. On SUCCEEDED
 * it removes that index from the list fragment's adapter, navigates up, hides the progress bar and
 * dismisses the snackbar. FAILED only hides the progress bar and dismisses the snackbar, and other
 * states leave the UI as it is.
 */
package app.certificate.handover

import androidx.navigation.fragment.findNavController
import androidx.core.view.isVisible
import com.a2i.apps.emcrp.ui.certificate.admin.HandoverCertificateListsFragment
import com.google.android.material.snackbar.Snackbar
import androidx.work.WorkInfo
import app.ui.showToast
import androidx.lifecycle.Observer

/**
 * Fragment: [HandoverCertificateListsFragment]
 */
class WorkStatusNavObserver<T : Any?>(
    val fragment: HandoverCertificateListsFragment,
    val position: Int,
    val snackbar: Snackbar
) : Observer<T> {
    override fun onChanged(value: T) {
        (value as WorkInfo?)?.let { workInfo ->
            if (workInfo.state == WorkInfo.State.SUCCEEDED) {
                HandoverCertificateListsFragment.getDataAdapter(fragment).removeItem(position)
                fragment.findNavController().navigateUp()

                fragment.binding!!.progressBar.isVisible = false
                snackbar.dismiss()
            } else if (workInfo.state == WorkInfo.State.FAILED) {
                fragment.binding!!.progressBar.isVisible = false
                snackbar.dismiss()
            }

            // This runs for every non-null emission, including ENQUEUED and RUNNING, whose output
            // data is empty, so getString returns null for them.
            workInfo.outputData.getString("work_result").let { message ->
                fragment.context?.let { context ->
                    context.showToast(message)
                }
            }
        }
    }
}
