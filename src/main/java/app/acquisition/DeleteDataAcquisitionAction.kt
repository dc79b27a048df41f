package app.acquisition

import app.ui.UiState
import d.h.a.d_2
import i.r.p_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteDataAcquisitionAction(
    private val viewModel: DataAcquisitionViewModel,
    private val acquisitionId: Int,
    private val resultLiveData: p_2<Any?>
) {

    suspend fun run() {
        // This call runs in the caller's coroutine context; only the handling below is moved to
        // the main thread.
        val result = viewModel.repository.apiInterface.C(acquisitionId)
        // results are delivered on the main thread
        withContext(Dispatchers.Main) {
            d.b.a.a.a.A(false, 0, 2, viewModel.state)
            when (result) {
                is d_2.c -> {
                    if (result.a_3.isSuccess) {
                        val responseHeader = result.a_3
                        // Inside this check isSuccess is always true, so only true is ever passed;
                        // a false result passes nothing.
                        resultLiveData.k(responseHeader.isSuccess)
                    }
                }
                is d_2.b -> {
                    d.b.a.a.a.y("Sorry, there is a problem with server connection, please try again later", 0, 2, viewModel.state)

                }
                is d_2.a -> {
                    d.b.a.a.a.y("Sorry, please check your internet connection", 0, 2, viewModel.state)
                }
                is d_2.d_3 -> {
                    d.b.a.a.a.y("Something went wrong, please try again", 0, 2, viewModel.state)
                    r.a.a.d_4.b(result.a_3)

                }
            }
            // Reached after every branch, errors included.
            viewModel.state.k(UiState.Idle.instance)
        }
    }
}
