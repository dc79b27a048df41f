package app.certificate.handover

import com.a2i.apps.emcrp.ui.certificate.admin.HandoverCertificateUpsertFragment
import i.e0.s
import i.r.q_2

class UpdateResultObserver<T>(val fragment: HandoverCertificateUpsertFragment) : q_2<T> {
    override fun a(isUpdated: T) {
        // A null or non-Boolean value throws at the cast. A failure keeps the fragment in place.
        if (isUpdated as Boolean) {
            fragment.t()?.let { context ->
                context.s("Successfully updated on database")
            }

            // Reached only when the update succeeded.
            i.u.s.f(fragment).i()
        } else {
            fragment.t()?.let { context ->
                context.s("Something went wrong")
            }
        }
    }
}
