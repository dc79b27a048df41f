package app.certificate.handover

import androidx.core.view.isVisible
import com.a2i.apps.emcrp.ui.certificate.admin.HandoverCertificateListsFragment
import com.google.android.material.snackbar.Snackbar
import i.e0.r_2
import i.e0.s
import i.r.q_2

/**
 * Fragment: [HandoverCertificateListsFragment]
 */
class WorkStatusObserver<T : Any?>(
    val fragment: HandoverCertificateListsFragment,
    val position: Int,
    val snackbar: Snackbar
) : q_2<T> {
    /**
     * The progress bar stays visible for any state other than SUCCEEDED or FAILED.
     */
    override fun a(value: T) {
        (value as r_2?)?.let { workInfo ->
            if (workInfo.b == r_2.a.SUCCEEDED) {
                // The position is fixed when the observer is built, and an index that is out of
                // range now is ignored.
                HandoverCertificateListsFragment.getDataAdapter(fragment).removeItem(position)

                fragment.binding!!.progressBar.isVisible = false
                snackbar.b(3)
            } else if (workInfo.b == r_2.a.FAILED) {
                fragment.binding!!.progressBar.isVisible = false
                snackbar.b(3)
            }

            workInfo.c.e("work_result").let { message ->
                fragment.t()?.let { context ->
                    context.s(message)
                }
            }
        }
    }
}
