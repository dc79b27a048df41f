/*
 * Loads report data for a screen and shares the outcome through two LiveData fields.
 * `loadingState` carries the progress flag and error messages, and `gisInfo` receives successful
 * results. `fetchGisInfo` and `fetchReportInfo` follow the same path. Each shows progress on the
 * calling thread, calls the API on the IO dispatcher with `ReportRequest(id, id, date)`, then
 * switches to Main. There it hides progress and either publishes the data or posts a message for
 * the failure type. Both return the same `gisInfo` object, so one observer sees results from
 * either call, and the last reply to arrive wins.
 */
package app.report.adapter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.handover.HandoverRepository
import app.report.model.ReportRequest
import app.report.model.ReportResponse
import app.ui.UiState
import app.ui.setLoading
import app.ui.showMessage
import com.haroldadmin.cnradapter.NetworkResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class ReportViewModel(val repository: HandoverRepository) : ViewModel() {

    /** A package's reports (package-wise-report); they land in gisInfo like the other two. */
    fun fetchFloatInfo(packageId: Int, date: String) {
        // Assigning `value` is only allowed on the main thread, so this must be called from the
        // UI.
        loadingState.value = UiState.ProgressState(isShow = true)
        // Runs in `viewModelScope`, so the work is cancelled when the ViewModel is cleared. The
        // helper gets this ViewModel plus the package id and date, and is then invoked.
        viewModelScope.launch(Dispatchers.IO) { FetchReportInfoPackageWiseLambda(this@ReportViewModel, packageId, date)() }
    }
    /**
     * Property initializers run at construction, before any method can be called, so declaring
     * these after `fetchFloatInfo` is harmless.
     */
    val loadingState = MutableLiveData<UiState>(UiState.Idle)
    val gisInfo = MutableLiveData<ReportResponse>()

    fun fetchGisInfo(id:Int, date:String): LiveData<ReportResponse> {
        loadingState.value = UiState.ProgressState(isShow = true)
        viewModelScope.launch(Dispatchers.IO) {
           // The same id fills both of the first two request fields.
           val result= repository.apiInterface.getGisInformation(
               ReportRequest( id,  id,  date)
            )
            // LiveData values are set with `value` below, which requires the main thread, so the
            // result is handled on Main.
            withContext(Dispatchers.Main) {
                loadingState.setLoading(false)

                when (result) {

                    is NetworkResponse.Success -> {
                        result.body.apply {
                            // When the reply body reports failure, nothing is published and no
                            // message is shown. Progress has already been hidden, and observers
                            // keep the previous `gisInfo` value.
                            if (isSuccess){
                                gisInfo.value = data
                            }
                        }
                    }


                    is NetworkResponse.UnknownError -> {
                        // Only unknown errors are logged. Server and network errors just post a
                        // message.
                        loadingState.showMessage("Something went wrong, please try again")
                            Timber.e(result.error)
                    }


                    is NetworkResponse.ServerError -> {
                        loadingState.showMessage("Sorry, there is a problem with server connection, please try again later")
                    }

                    is NetworkResponse.NetworkError ->{
                        loadingState.showMessage("Sorry, please check your internet connection")
                    }
                }

            }

        }
        // This returns at once, before the request completes. Until the reply arrives, observers
        // see whatever an earlier call stored.
        return gisInfo

    }
    /**
     * This follows the same flow as `fetchGisInfo` against the dashboard endpoint. Its result
     * overwrites the same `gisInfo`, so the two data kinds cannot be told apart by observers.
     */
    fun fetchReportInfo(id:Int, date:String): LiveData<ReportResponse> {
        loadingState.value = UiState.ProgressState(isShow = true)
        viewModelScope.launch(Dispatchers.IO) {
            val result= repository.apiInterface.getReportDashboard(
                ReportRequest( id,  id,  date)
            )
            withContext(Dispatchers.Main) {
                loadingState.setLoading(false)

                when (result) {

                    is NetworkResponse.Success -> {
                        result.body.apply {
                            if (isSuccess){
                                gisInfo.value = data
                            }
                        }
                    }


                    is NetworkResponse.UnknownError -> {
                        loadingState.showMessage("Something went wrong, please try again")
                        Timber.e(result.error)
                    }


                    is NetworkResponse.ServerError -> {
                        loadingState.showMessage("Sorry, there is a problem with server connection, please try again later")
                    }

                    is NetworkResponse.NetworkError ->{
                        loadingState.showMessage("Sorry, please check your internet connection")
                    }
                }

            }

        }
        // This returns the shared `gisInfo`, the same object `fetchGisInfo` returns.
        return gisInfo

    }





}
