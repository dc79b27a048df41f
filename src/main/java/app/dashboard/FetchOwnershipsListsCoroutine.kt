/*
 * Fetches ownership types and, on success, keeps those whose status is "1" and stores them as JSON
 * under "ownershipsLists". Server, network and unknown errors each show a distinct toast instead.
 * All result handling runs inside withContext(Dispatchers.Main) after the call returns, and every
 * branch first calls showLoading(false, ...).
 */
package app.dashboard

import com.haroldadmin.cnradapter.NetworkResponse
import app.model.geo.OwnershipsDataModel
import app.prefs.PreferenceStore
import app.ui.showLoading
import app.ui.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

internal suspend fun fetchOwnershipsLists(viewModel: DashboardViewModel) {
    when (val apiResult = viewModel.repository.apiInterface.getOwnerships()) {
        is NetworkResponse.Success -> {
            withContext(Dispatchers.Main) {
                showLoading(false, viewModel.villages)
                val body = apiResult.body
                // If isSuccess is false or data is null, nothing is stored and no message appears.
                if (body.isSuccess && body.data != null) {
                    try {
                        val ownershipsModel = body.data as List<OwnershipsDataModel>
                        // Matching is on the exact string "1", so statuses "1" and "0" leave one
                        // entry.
                        val ownershipsData = ownershipsModel.filter { it.status == "1" }
                        // Because only a non-empty list is written, a response where every entry
                        // is inactive leaves any earlier cached list untouched.
                        if (ownershipsData.isNotEmpty()) {
                            val jsonString = viewModel.gson.toJson(ownershipsData)
                            PreferenceStore.preferences.edit()
                                .putString("ownershipsLists", jsonString).apply()
                        }
                    } catch (e: Exception) {
                        // Caught exceptions are printed and dropped without a toast.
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
                Timber.e(apiResult.error)
            }
        }
    }
}
