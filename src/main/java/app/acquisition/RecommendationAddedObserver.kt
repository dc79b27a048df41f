/*
 * After a recommendation is added successfully, it shows a toast and reloads the recommendations
 * for the fragment's current dataId.
 */
package app.acquisition

import app.ui.showToast
import androidx.lifecycle.Observer
import com.a2i.apps.emcrp.ui.acquisition.DataAcquisitionUpsertFragment

class RecommendationAddedObserver(private val fragment: DataAcquisitionUpsertFragment) :
    Observer<Boolean> {
    override fun onChanged(t: Boolean?) {
        if (t!!) {
            fragment.context?.showToast("Recommendation added successfully")
            fragment.loadRecommendations(fragment.dataId)
        }
    }
}
