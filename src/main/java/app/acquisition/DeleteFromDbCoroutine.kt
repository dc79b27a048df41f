/*
 * Deletes one stored acquisition row by id, then on the main thread clears the loading flag and
 * posts the outcome.
 */
package app.acquisition

import androidx.lifecycle.MutableLiveData
import app.ui.setLoading
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteFromDbCoroutine(
     private val viewModel: DataAcquisitionViewModel,
     private val acquisitionId: Long,
     private val resultLiveData: MutableLiveData<Boolean>
) {
     suspend fun invoke() {
          val rowsAffected = viewModel.repository.dataAcquisitionDao.deleteById(acquisitionId)

          withContext(Dispatchers.Main) {
               viewModel.setLoading(false)
               // True only if the delete removed at least one row; zero means no row had that id.
               resultLiveData.value = rowsAffected > 0
          }
     }

}
