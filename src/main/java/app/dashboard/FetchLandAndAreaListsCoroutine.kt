/*
 * Follows the same flow as the district fetch, but for land and area types. On success the whole
 * data payload is serialized without filtering and stored under "landAndAreaLists". Each failure
 * kind instead shows its own toast. Every branch first calls showLoading(false, ...) on the main
 * thread.
 */
package app.dashboard

import com.haroldadmin.cnradapter.NetworkResponse
import app.prefs.PreferenceStore
import app.ui.showLoading
import app.ui.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

internal suspend fun fetchLandAndAreaLists(viewModel: DashboardViewModel) {
    when (val apiResult = viewModel.repository.apiInterface.getAreaLandTypes()) {
        is NetworkResponse.Success -> {
            withContext(Dispatchers.Main) {
                showLoading(false, viewModel.villages)
                val body = apiResult.body
                if (body.isSuccess && body.data != null) {
                    try {
                        // There is no type check, filter or emptiness test here, so an empty but
                        // non-null payload still overwrites the stored value.
                        val map = body.data
                        val jsonString = viewModel.gson.toJson(map)
                        PreferenceStore.preferences.edit()
                            .putString("landAndAreaLists", jsonString).apply()
                    } catch (e: Exception) {
                        // Exceptions from serialization or the write are only printed, and the
                        // user is not told.
                        e.printStackTrace()
                    }
                }
            }
        }
        is NetworkResponse.ServerError -> {
            withContext(Dispatchers.Main) {
                showLoading(false, viewModel.villages)
                viewModel.villages.showToast("Sorry, there is a problem with server connection, please try again later")
            }
        }
        is NetworkResponse.NetworkError -> {
            withContext(Dispatchers.Main) {
                showLoading(false, viewModel.villages)
                viewModel.villages.showToast("Sorry, please check your internet connection")
            }
        }
        is NetworkResponse.UnknownError -> {
            withContext(Dispatchers.Main) {
                showLoading(false, viewModel.villages)
                viewModel.villages.showToast("Something went wrong, please try again")
                // Only an unknown error is logged through Timber; the other failures just show a
                // toast.
                Timber.e(apiResult.error)
            }
        }
    }
}
