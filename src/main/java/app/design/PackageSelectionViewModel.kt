/*
 * Loads the design packages through the repository and publishes them in designInfo, reporting
 * failures through status. fetchDesignInfo is a suspend function, so callers must run it in a
 * coroutine; it never sets loading to true itself.
 */
package app.design

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.haroldadmin.cnradapter.NetworkResponse
import app.handover.HandoverRepository
import app.model.design.DesignResponse
import app.ui.UiState
import app.ui.setLoading
import app.ui.showError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class PackageSelectionViewModel constructor(private val repository: HandoverRepository) : ViewModel() {

    val status: MutableLiveData<UiState> = MutableLiveData(UiState.Idle)
    val designInfo: MutableLiveData<DesignResponse> = MutableLiveData()

    suspend fun fetchDesignInfo() {
        val networkResult = repository.fetchDesignInfo()

        withContext(Dispatchers.Main) {

            // Runs before the branch, so every outcome passes false with status first.
            setLoading(false, status)

            when (networkResult) {
                is NetworkResponse.Success -> {
                    // A body not marked successful leaves designInfo unchanged and reports nothing
                    // on status.
                    if (networkResult.body.isSuccess) {
                        designInfo.value = networkResult.body.data
                    }
                }

                is NetworkResponse.ServerError -> showError("Sorry, there is a problem with server connection, please try again later", status)

                is NetworkResponse.NetworkError -> showError("Sorry, please check your internet connection", status)

                is NetworkResponse.UnknownError -> {
                    showError("Something went wrong, please try again", status)
                    // Only the unknown case logs its throwable; the server and network cases only
                    // update status.
                    Timber.e(networkResult.error)

                }
            }
        }
    }

}
