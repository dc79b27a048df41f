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
class WorkStatusNavObserver<T : Any?>(
    val fragment: HandoverCertificateListsFragment,
    val position: Int,
    val snackbar: Snackbar
) : q_2<T> {
    /**
     * The position is captured at construction. If the list changed since, removeItem drops
     * whatever sits at that index, or nothing if it is out of range.
     */
    override fun a(value: T) {
        (value as r_2?)?.let { workInfo ->
            if (workInfo.b == r_2.a.SUCCEEDED) {
                HandoverCertificateListsFragment.getDataAdapter(fragment).removeItem(position)
                // Unlike WorkStatusObserver, success also calls this after the row is removed.
                i.u.s.f(fragment).i()

                fragment.binding!!.progressBar.isVisible = false
                snackbar.b(3)
            } else if (workInfo.b == r_2.a.FAILED) {
                fragment.binding!!.progressBar.isVisible = false
                snackbar.b(3)
            }

            // The message is read and shown on every emission, not only on SUCCEEDED or FAILED.
            workInfo.c.e("work_result").let { message ->
                fragment.t()?.let { context ->
                    context.s(message)
                }
            }
        }
    }
}
