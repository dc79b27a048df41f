/*
 * Handles the Boolean result of updating a record. On true it toasts success and navigates up from
 * the upsert fragment, and on false it toasts an error and stays on screen. The cast throws for
 * null or non-Boolean values.
 */
package app.certificate.handover

import androidx.navigation.fragment.findNavController
import com.a2i.apps.emcrp.ui.certificate.admin.HandoverCertificateUpsertFragment
import app.ui.showToast
import androidx.lifecycle.Observer

class UpdateResultObserver<T>(val fragment: HandoverCertificateUpsertFragment) : Observer<T> {
    override fun onChanged(isUpdated: T) {
        if (isUpdated as Boolean) {
            fragment.context?.let { context ->
                context.showToast("Successfully updated on database")
            }

            fragment.findNavController().navigateUp()
        } else {
            fragment.context?.let { context ->
                context.showToast("Something went wrong")
            }
        }
    }
}
