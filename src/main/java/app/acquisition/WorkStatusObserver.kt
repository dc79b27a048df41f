/*
 * Follows a WorkManager job started for one row of the list screen. When the job succeeds it
 * removes that row. When it finishes, whether it succeeded or failed, it hides the progress bar
 * and dismisses the given snackbar.
 */
package app.acquisition

import app.ui.showToast
import android.view.View
import androidx.lifecycle.Observer
import androidx.work.WorkInfo
import com.a2i.apps.emcrp.ui.acquisition.DataAcquisitionListFragment
import com.google.android.material.snackbar.Snackbar

class WorkStatusObserver(
    private val fragment: DataAcquisitionListFragment,
    private val position: Int,
    private val snackbar: Snackbar
) : Observer<WorkInfo?> {
    override fun onChanged(t: WorkInfo?) {
        t?.let {
            if (it.state == WorkInfo.State.SUCCEEDED) {
                // The bounds check covers rows removed since the job started. For example,
                // position 3 with three items (lastIndex 2) skips the removal instead of throwing.
                if (position >= 0 && fragment.dataAdapter.items.lastIndex >= position) {
                    fragment.dataAdapter.items.removeAt(position)
                    fragment.dataAdapter.notifyItemRangeRemoved(position, 1)
                }
                fragment.binding!!.progressBar.visibility = View.GONE
                snackbar.dismiss()
            } else if (it.state == WorkInfo.State.FAILED) {
                fragment.binding!!.progressBar.visibility = View.GONE
                snackbar.dismiss()
            }
            // Runs for every non-null update, not just finished ones. Each state change shows the
            // "work_result" output.
            fragment.context?.showToast(it.outputData.getString("work_result"))
        }
    }
}
