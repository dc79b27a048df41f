/*
 * Sends a recommendation text for one acquisition to the API and reports the outcome on the main
 * thread. run waits for submitRecommendation through viewModel.repository.apiInterface, then
 * switches to Dispatchers.Main, calls showLoading with false, and branches on the NetworkResponse
 * type. A success whose body has isSuccess set writes the body's data into resultLiveData. Server,
 * network and unknown errors each show their own toast through viewModel.state.
 */
package app.acquisition

import timber.log.Timber
import app.ui.showToast
import app.ui.showLoading
import app.dataacquisition.RecommendationRequest
import app.ui.UiState
import com.haroldadmin.cnradapter.NetworkResponse
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AddRecommendationAction(
    private val viewModel: DataAcquisitionViewModel,
    private val acquisitionId: Int,
    private val recommendation: String,
    private val resultLiveData: MutableLiveData<Boolean>
) {

    suspend fun run() {
        val result = viewModel.repository.apiInterface.submitRecommendation(
            RecommendationRequest(
                acquisitionId,
                recommendation
            )
        )
        // results are delivered on the main thread
        withContext(Dispatchers.Main) {
            showLoading(false, viewModel.state)
            when (result) {
                is NetworkResponse.Success -> {
                    if (result.body.isSuccess) {
                        val responseHeader = result.body
                        // Only a successful result reaches here; when isSuccess is false,
                        // nothing is passed on and no message is given.
                        resultLiveData.setValue(responseHeader.data)
                    }
                }
                is NetworkResponse.ServerError -> {
                    showToast("Sorry, there is a problem with server connection, please try again later", viewModel.state)

                }
                is NetworkResponse.NetworkError -> {
                    showToast("Sorry, please check your internet connection", viewModel.state)
                }
                is NetworkResponse.UnknownError -> {
                    showToast("Something went wrong, please try again", viewModel.state)
                    // Only unknown errors are logged, along with their error; server and network
                    // errors just show a toast.
                    Timber.e(result.error)

                }
            }
            // This runs after every branch, so any state that a branch set, such as a toast, is
            // always followed by UiState.Idle.
            viewModel.state.setValue(UiState.Idle)
        }
    }
}
