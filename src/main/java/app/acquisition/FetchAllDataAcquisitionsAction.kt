/*
 * Loads the stored acquisitions for one user from the local DAO and publishes the list on the main
 * thread.
 */
package app.acquisition

import app.ui.showLoading
import androidx.lifecycle.MutableLiveData
import app.dao.DataAcquisition
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchAllDataAcquisitionsAction(
    private val viewModel: DataAcquisitionViewModel,
    private val userId: Int,
    private val listLiveData: MutableLiveData<List<DataAcquisition>>
) {

    suspend fun run() {
        val result = viewModel.repository.dataAcquisitionDao.getByUserId(userId)
        // results are delivered on the main thread
        withContext(Dispatchers.Main) {
            showLoading(false, viewModel.state)
            // There is no error branch here: whatever getByUserId returns is posted as is, after
            // showLoading is called with false.
            listLiveData.setValue(result)
        }
    }
}
