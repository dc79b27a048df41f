/*
 * Loads the editable form of an acquisition from the remote API by id and hands it to the caller's
 * LiveData. Each failure kind maps to a user message. The request runs on the caller's dispatcher,
 * and everything after it runs on Main.
 */
package app.acquisition

import timber.log.Timber
import androidx.lifecycle.MutableLiveData
import app.dataacquisition.DataAcquisitionData
import com.haroldadmin.cnradapter.NetworkResponse
import app.ui.UiState
import app.ui.setLoading
import app.ui.showMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchAcquisitionEditByIdCoroutine(
     private val viewModel: DataAcquisitionViewModel,
     private val acquisitionId : Int,
     private val resultLiveData: MutableLiveData<DataAcquisitionData>
) {
     suspend fun invoke() {
          val result = viewModel.repository.apiInterface.getUploadImageEdit(acquisitionId)

          withContext(Dispatchers.Main) {
               viewModel.setLoading(false)

               // Each NetworkResponse kind has a branch, and only UnknownError also logs its
               // throwable through Timber.
               when (result) {
                    is NetworkResponse.Success -> {
                         if (result.body.isSuccess)
                              resultLiveData.value = result.body.data
                    }
                    is NetworkResponse.ServerError -> {
                         viewModel.showMessage("Sorry, there is a problem with server connection, please try again later")
                    }
                    is NetworkResponse.NetworkError -> {
                         viewModel.showMessage("Sorry, please check your internet connection")
                    }
                    is NetworkResponse.UnknownError -> {
                         viewModel.showMessage("Something went wrong, please try again")
                         Timber.e(result.error)
                    }
               }

               // Set after every branch, so the screen returns to idle whether the load succeeded,
               // failed, or the body was flagged as failed.
               viewModel.state.value = UiState.Idle
          }
     }

}
