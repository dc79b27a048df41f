/*
 * Loads procurement info for one package type through the repository and publishes it as LiveData.
 * fetchProcurementInfo sets loadState to progress and runs the request on the IO dispatcher. It
 * then switches to Main to end progress and either store the data or post a message for the kind
 * of failure. It returns procurementInfo right away, before any data arrives. Both fields are
 * shared by every call, so overlapping calls can finish in either order.
 */
package app.ui.procurement

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.handover.HandoverRepository
import app.ui.UiState
import com.a2i.apps.emcrp.api.models.procurementchart.ProcurementRequest
import com.a2i.apps.emcrp.api.models.procurementchart.ProcurementResponse
import com.haroldadmin.cnradapter.NetworkResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class ProcurementViewModel(private val repository: HandoverRepository) : ViewModel() {
    /**
     * Idle until the first fetch. Each fetch sets progress true and then false, and a ShowMessage
     * follows on any failure.
     */
    val loadState = MutableLiveData<UiState>(UiState.Idle)
    /**
     * Written only here; the procurement screen observes it.
     */
    val procurementInfo = MutableLiveData<ProcurementResponse>()

    /**
     * Call this on the main thread, because it sets loadState.value directly.
     */
    fun fetchProcurementInfo(typeId: Int): LiveData<ProcurementResponse> {
        loadState.value = UiState.ProgressState(true)

        viewModelScope.launch(Dispatchers.IO) {
            val response = repository.getProcurementInfo((ProcurementRequest(typeId = typeId)))
            // LiveData.value may only be set on the main thread, so the result is handled here.
            withContext(Dispatchers.Main) {
                // Progress is cleared before the outcome is checked, so it ends on every branch.
                loadState.value = UiState.ProgressState(false)
                when (response) {
                    is NetworkResponse.Success -> {
                        val resource = response.body
                        // When isSuccess is false, nothing is published and no message is shown;
                        // only progress ends.
                        if (resource.isSuccess) {
                            procurementInfo.value = resource.data
                        }
                    }

                    is NetworkResponse.ServerError -> {
                        loadState.value = UiState.ShowMessage("Sorry, there is a problem with server connection, please try again later")
                    }

                    is NetworkResponse.NetworkError -> {
                        loadState.value = UiState.ShowMessage("Sorry, please check your internet connection")
                    }

                    is NetworkResponse.UnknownError -> {
                        loadState.value = UiState.ShowMessage("Something went wrong, please try again")
                        // Only unknown errors are logged; server and network errors just show
                        // their message.
                        Timber.e(response.error)
                    }
                }
            }
        }

        // The same LiveData is returned on every call, so observers get the response only once the
        // request completes.
        return procurementInfo
    }
}
