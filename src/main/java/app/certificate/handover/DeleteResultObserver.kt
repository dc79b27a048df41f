package app.certificate.handover

import com.a2i.apps.emcrp.ui.certificate.admin.HandoverCertificateListsFragment
import app.ui.showToast
import androidx.lifecycle.Observer

class DeleteResultObserver<T : Any?>(val fragment: HandoverCertificateListsFragment) : Observer<T> {
    /**
     * A null or non-Boolean value throws at the cast. Nothing is shown when the fragment has no
     * context.
     */
    override fun onChanged(value: T) {
        if (value as Boolean) {
            fragment.context?.let { context ->
                context.showToast("Successfully deleted")
            }
        } else {
            fragment.context?.let { context ->
                context.showToast("Something went wrong")
            }
        }
    }
}
