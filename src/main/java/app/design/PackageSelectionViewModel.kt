package app.design

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.Resource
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

        // LiveData values are set on the main thread, so result handling switches there once the
        // request returns.
        withContext(Dispatchers.Main) {

            setLoading(false, status)

            when (networkResult) {
                is Resource.Success -> {
                    // A response not marked successful leaves designInfo at its previous value and
                    // shows no error.
                    if (networkResult.response.isSuccess) {
                        designInfo.value = networkResult.response.data
                    }
                }

                is Resource.ServerError -> showError("Sorry, there is a problem with server connection, please try again later", status)

                is Resource.NetworkError -> showError("Sorry, please check your internet connection", status)

                is Resource.Failure -> {
                    showError("Something went wrong, please try again", status)
                    // Only Failure logs its throwable. Server and network errors show a message
                    // alone.
                    Timber.e(networkResult.throwable)

                }
            }
        }
    }

}
