/*
 * Handles WorkInfo for one list row the same way the navigating variant does, but the screen stays
 * where it is. SUCCEEDED removes the captured row index from the list adapter, SUCCEEDED and
 * FAILED both hide the progress bar and dismiss the snackbar, and every non-null state toasts
 * work_result.
 */
package app.certificate.handover

import androidx.core.view.isVisible
import com.a2i.apps.emcrp.ui.certificate.admin.HandoverCertificateListsFragment
import com.google.android.material.snackbar.Snackbar
import androidx.work.WorkInfo
import app.ui.showToast
import androidx.lifecycle.Observer

/**
 * Fragment: [HandoverCertificateListsFragment]
 */
class WorkStatusObserver<T : Any?>(
    val fragment: HandoverCertificateListsFragment,
    val position: Int,
    val snackbar: Snackbar
) : Observer<T> {
    override fun onChanged(value: T) {
        (value as WorkInfo?)?.let { workInfo ->
            if (workInfo.state == WorkInfo.State.SUCCEEDED) {
                HandoverCertificateListsFragment.getDataAdapter(fragment).removeItem(position)

                fragment.binding!!.progressBar.isVisible = false
                snackbar.dismiss()
            } else if (workInfo.state == WorkInfo.State.FAILED) {
                fragment.binding!!.progressBar.isVisible = false
                snackbar.dismiss()
            }

            // Before the work finishes its output data is empty, so getString yields null for
            // these earlier states.
            workInfo.outputData.getString("work_result").let { message ->
                fragment.context?.let { context ->
                    context.showToast(message)
                }
            }
        }
    }
}
