package app.dashboard

import app.dashboard2.DashboardData
import app.extensions.setLoading
import app.extensions.showMessage
import app.network.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.lifecycle.MutableLiveData
import kotlin.jvm.internal.Ref
import timber.log.Timber

/**
 * The caller's LiveData is passed in a Ref so it can be set here; element is read only on success.
 */
internal suspend fun DashboardViewModel.fetchDashboardInfo(liveData: Ref.ObjectRef<MutableLiveData<List<DashboardData>>>) {
    val result = repository.apiInterface.getDashboardInfo()
    withContext(Dispatchers.Main) {
        // Always cleared, whatever the result.
        villages.setLoading(false)
        when (result) {
            is Resource.Success -> {
                // An unsuccessful reply leaves the current menu list unchanged and shows nothing.
                if (result.value.isSuccess) {
                    liveData.element.value = result.value.data!!.dashboardMenu
                }
            }
            is Resource.ServerError -> {
                villages.showMessage("Sorry, there is a problem with server connection, please try again later")
            }
            is Resource.NetworkError -> {
                villages.showMessage("Sorry, please check your internet connection")
            }
            is Resource.Failure -> {
                villages.showMessage("Something went wrong, please try again")
                Timber.e(result.error)
            }
        }
    }
}
