/*
 * Reacts to a Boolean save result from the upsert fragment. On true it shows a success toast and
 * navigates up one screen, and on false it only shows an error toast. A null or non-Boolean value
 * throws at the cast.
 */
package app.certificate.handover

import androidx.navigation.fragment.findNavController
import com.a2i.apps.emcrp.ui.certificate.admin.HandoverCertificateUpsertFragment
import app.ui.showToast
import androidx.lifecycle.Observer

class SaveResultObserver<T>(val fragment: HandoverCertificateUpsertFragment) : Observer<T> {
    override fun onChanged(isSaved: T) {
        if (isSaved as Boolean) {
            fragment.context?.let { context ->
                context.showToast("Successfully saved to database")
            }

            fragment.findNavController().navigateUp()
        } else {
            fragment.context?.let { context ->
                context.showToast("Something went wrong")
            }
        }
    }
}
