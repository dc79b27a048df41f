/*
 * Runs a DAO update for one acquisition, then on the main thread clears the view model's loading
 * state and posts the outcome to the caller's LiveData.
 */
package app.acquisition

import androidx.lifecycle.MutableLiveData
import app.dao.DataAcquisition
import app.ui.showLoading
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateOnDbRoutine(
    private val viewModel: DataAcquisitionViewModel,
    private val acquisition: DataAcquisition,
    private val resultLiveData: MutableLiveData<Boolean>,
) {
    suspend operator fun invoke() {
        val result = viewModel.repository.dataAcquisitionDao.update(acquisition)

        withContext(Dispatchers.Main) {
            showLoading(false, viewModel.state)
            // True when the update reports at least one affected row; zero means no matching
            // record was changed.
            resultLiveData.value = result > 0
        }
    }
}
