package app.certificate.handover

import com.a2i.apps.emcrp.ui.certificate.admin.HandoverCertificateUpsertFragment
import i.e0.s
import i.r.q_2

class SaveResultObserver<T>(val fragment: HandoverCertificateUpsertFragment) : q_2<T> {
    override fun a(isSaved: T) {
        // A null or non-Boolean value throws at the cast. A failure leaves the fragment as it is.
        if (isSaved as Boolean) {
            fragment.t()?.let { context ->
                context.s("Successfully saved to database")
            }

            // Runs only after a successful save, after the message has been requested.
            i.u.s.f(fragment).i()
        } else {
            fragment.t()?.let { context ->
                context.s("Something went wrong")
            }
        }
    }
}
