/*
 * Fetches one acquisition from the remote API by id and reports the result through the view model.
 * Call invoke from a coroutine: the request runs on the caller's dispatcher, and all LiveData and
 * UI state writes happen after switching to Main.
 */
package app.acquisition

import timber.log.Timber
import androidx.lifecycle.MutableLiveData
import app.dataacquisition.DataAcquisitionResponse
import com.haroldadmin.cnradapter.NetworkResponse
import app.ui.UiState
import app.ui.setLoading
import app.ui.showMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchAcquisitionByIdCoroutine(
    private val viewModel: DataAcquisitionViewModel,
    private val acquisitionId : Int,
    private val resultLiveData: MutableLiveData<DataAcquisitionResponse>
) {
    suspend fun invoke() {
        val result = viewModel.repository.apiInterface.getImage(acquisitionId)

        // LiveData.value must be set on the main thread, so all result handling stays inside this
        // block.
        withContext(Dispatchers.Main) {
            viewModel.setLoading(false)

            when (result) {
                is NetworkResponse.Success -> {
                    // A successful response whose body is flagged as failed leaves the LiveData
                    // unchanged and shows no message.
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

            // Runs after every branch, so the state returns to idle on success and on each error.
            viewModel.state.value = UiState.Idle
        }
    }

}
