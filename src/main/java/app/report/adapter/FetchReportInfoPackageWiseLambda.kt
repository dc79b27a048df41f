/*
 * Loads a package-wise report and publishes its data to viewModel.gisInfo. The API call suspends
 * on the caller's dispatcher. The rest runs on Main, which clears the loading state and then
 * either stores the data or shows a message that depends on the failure type. If the call succeeds
 * but isSuccess is false, loading ends silently and gisInfo is left unchanged.
 */
package app.report.adapter

import app.report.model.ReportRequest
import com.haroldadmin.cnradapter.NetworkResponse
import app.ui.setLoading
import app.ui.showMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class FetchReportInfoPackageWiseLambda(
    private val viewModel: ReportViewModel,
    private val packageId: Int,
    private val reportName: String
) {
    suspend operator fun invoke() {
        val result = viewModel.repository.apiInterface.getPackageWiseReport(
            ReportRequest(packageId, packageId, reportName)
        )
        // The loading state and gisInfo are touched only on the main thread.
        withContext(Dispatchers.Main) {
            // Loading is cleared before the branch, so every outcome ends the spinner.
            setLoading(false, viewModel.loadingState)
            when (result) {
                is NetworkResponse.Success -> if (result.body.isSuccess) viewModel.gisInfo.value =
                    result.body.data
                is NetworkResponse.ServerError ->
                    showMessage(
                        "Sorry, there is a problem with server connection, please try again later",
                        viewModel.loadingState
                    )
                is NetworkResponse.NetworkError -> showMessage(
                    "Sorry, please check your internet connection",
                    viewModel.loadingState
                )
                is NetworkResponse.UnknownError -> {
                    showMessage("Something went wrong, please try again", viewModel.loadingState)
                    // Only unknown errors are logged with their throwable; the other failures only
                    // show a message.
                    Timber.e(result.error)
                }
            }
        }
    }
}
