/*
 * Inserts one acquisition into the local database, then on the main thread clears the loading flag
 * and posts whether the insert succeeded.
 */
package app.acquisition

import androidx.lifecycle.MutableLiveData
import app.dao.DataAcquisition
import app.ui.setLoading
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InsertToDbCoroutine(
     private val viewModel: DataAcquisitionViewModel,
     private val acquisition: DataAcquisition,
     private val resultLiveData: MutableLiveData<Boolean>
) {
     suspend fun invoke() {
          val insertedId = viewModel.repository.dataAcquisitionDao.insert(acquisition)

          withContext(Dispatchers.Main) {
               viewModel.setLoading(false)
               // Any returned id of zero or more counts as success, and -1 counts as failure.
               resultLiveData.value = insertedId > -1
          }
     }

}
