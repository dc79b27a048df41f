/*
 * Loads the dashboard menu from the API and publishes it through the given LiveData on the main
 * thread. Loading on villages is cleared for every outcome, and each failure kind shows its own
 * message.
 */
package app.dashboard

import app.ui.setLoading
import app.ui.showMessage
import com.haroldadmin.cnradapter.NetworkResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.lifecycle.MutableLiveData
import timber.log.Timber

/**
 * The caller's LiveData is set here, only on success.
 */
internal suspend fun DashboardViewModel.fetchDashboardInfo(liveData: MutableLiveData<List<DashboardData>>) {
    val result = repository.apiInterface.getDashboardMenu()
    withContext(Dispatchers.Main) {
        villages.setLoading(false)
        when (result) {
            is NetworkResponse.Success -> {
                if (result.body.isSuccess) {
                    // A reply with isSuccess false changes nothing and shows no message, so the
                    // earlier LiveData value stays.
                    liveData.value = result.body.data!!.dashboardMenu
                }
            }
            is NetworkResponse.ServerError -> {
                villages.showMessage("Sorry, there is a problem with server connection, please try again later")
            }
            is NetworkResponse.NetworkError -> {
                villages.showMessage("Sorry, please check your internet connection")
            }
            is NetworkResponse.UnknownError -> {
                villages.showMessage("Something went wrong, please try again")
                // Logs the underlying error in addition to showing the generic message.
                Timber.e(result.error)
            }
        }
    }
}
