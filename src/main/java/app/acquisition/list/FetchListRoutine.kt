/*
 * Calls the uploaded-images API for a date range, then on the main thread turns the
 * NetworkResponse into either a published list or a user-facing toast. Network, server and unknown
 * failures each get their own message, and unknown errors are also logged.
 */
package app.acquisition.list

import androidx.lifecycle.MutableLiveData
import app.dataacquisition.DataAcquisitionListRequest
import app.dataacquisition.DataListModel
import com.haroldadmin.cnradapter.NetworkResponse
import app.ui.UiState
import app.ui.showLoading
import app.ui.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Fetches the list between two dates, then publishes the outcome on the main thread.
 */
class FetchListRoutine(
    private val viewModel: MyDataAcquisitionViewModel,
    private val fromDate: String,
    private val toDate: String,
    private val resultLiveData: MutableLiveData<List<DataListModel>>,
) {
    suspend operator fun invoke() {
        val result = viewModel.repository.apiInterface.listUploadedImages(
            DataAcquisitionListRequest(fromDate, toDate)
        )

        withContext(Dispatchers.Main) {
            // Cleared before branching, so it happens for every response kind.
            showLoading(false, viewModel.loadingState)

            when (result) {
                is NetworkResponse.Success -> {
                    val response = result.body
                    // A success body with isSuccess false or null data leaves resultLiveData
                    // unset, so observers receive nothing and no toast is shown.
                    if (response.isSuccess && response.data != null) {
                        resultLiveData.value = response.data!!.imageList
                    }
                }
                is NetworkResponse.ServerError -> {
                    showToast(
                        "Sorry, there is a problem with server connection, please try again later",
                        viewModel.loadingState
                    )
                }
                is NetworkResponse.NetworkError -> {
                    showToast(
                        "Sorry, please check your internet connection",
                        viewModel.loadingState
                    )
                }
                is NetworkResponse.UnknownError -> {
                    showToast("Something went wrong, please try again", viewModel.loadingState)
                    Timber.e(result.error)
                }
            }

            // Reset last, after any toast, so loadingState ends Idle whatever the outcome.
            viewModel.loadingState.value = UiState.Idle
        }
    }
}
