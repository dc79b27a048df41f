package app.certificate.handover

import androidx.core.view.isVisible
import com.a2i.apps.emcrp.ui.certificate.admin.HandoverCertificateUpsertFragment
import i.e0.r_2
import i.e0.s
import i.r.q_2

class UpsertWorkObserver<T : Any?>(val fragment: HandoverCertificateUpsertFragment) : q_2<T> {
    override fun a(value: T) {
        (value as r_2?)?.let { workInfo ->
            fragment.binding!!.progressBar.isVisible = false
            // Any non-null emission, whatever its state, hides the progress bar and re-enables the
            // button.
            fragment.binding!!.saveEditBtn.isEnabled = true

            workInfo.c.e("work_result").let { message ->
                fragment.t()?.let { context ->
                    context.s(message)
                }
            }

            // Only SUCCEEDED triggers this call. FAILED and intermediate states show their message
            // and stay.
            if (workInfo.b == r_2.a.SUCCEEDED) {
                i.u.s.f(fragment).i()
            }
        }
    }
}
