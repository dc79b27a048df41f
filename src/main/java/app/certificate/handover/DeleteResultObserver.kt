package app.certificate.handover

import com.a2i.apps.emcrp.ui.certificate.admin.HandoverCertificateListsFragment
import i.e0.s
import i.r.q_2

class DeleteResultObserver<T : Any?>(val fragment: HandoverCertificateListsFragment) : q_2<T> {
    /**
     * A null or non-Boolean value throws at the cast. Nothing is shown when t() returns null.
     */
    override fun a(value: T) {
        if (value as Boolean) {
            fragment.t()?.let { context ->
                context.s("Successfully deleted")
            }
        } else {
            fragment.t()?.let { context ->
                context.s("Something went wrong")
            }
        }
    }
}
