package app.acquisition

import i.r.p_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchAllDataAcquisitionsAction(
    private val viewModel: DataAcquisitionViewModel,
    private val userId: Int,
    private val listLiveData: p_2<List<DataAcquisition>>
) {

    suspend fun run() {
        // Runs in the caller's context; the list, even an empty one, is passed on unchanged below.
        val result = viewModel.repository.dataAcquisitionDao.e(userId)
        // results are delivered on the main thread
        withContext(Dispatchers.Main) {
            d.b.a.a.a.A(false, 0, 2, viewModel.state)
            listLiveData.k(result)
        }
    }
}
