package app.acquisition

import androidx.lifecycle.MutableLiveData
import app.dao.DataAcquisition
import app.network.Resource
import app.ui.UiState
import app.util.setLoading
import app.util.showMessage
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchAcquisitionByIdCoroutine(
    private val viewModel: DataAcquisitionViewModel,
    private val acquisitionId : Int,
    private val resultRef: Ref.ObjectRef<MutableLiveData<DataAcquisition>>
) {
    suspend fun invoke() {
        val result = viewModel.repository.apiInterface.getDataAcquisitionById(acquisitionId)

        // LiveData.value and the messages must be set on the main thread, so the whole result is
        // handled after switching to Main.
        withContext(Dispatchers.Main) {
            viewModel.setLoading(false)

            when (result) {
                is Resource.Success -> {
                    // A Success whose body does not report success leaves the LiveData unchanged
                    // and shows no message.
                    if (result.data.isSuccess())
                        resultRef.element.value = result.data.getData()
                }
                is Resource.ServerError -> {
                    viewModel.showMessage("Sorry, there is a problem with server connection, please try again later")
                }
                is Resource.NetworkError -> {
                    viewModel.showMessage("Sorry, please check your internet connection")
                }
                is Resource.Failure -> {
                    viewModel.showMessage("Something went wrong, please try again")
                    r.a.a.d_4.b(result.throwable)
                }
            }

            // This runs after every branch, so the state returns to Idle on errors too.
            viewModel.state.value = UiState.Idle
        }
    }

}
