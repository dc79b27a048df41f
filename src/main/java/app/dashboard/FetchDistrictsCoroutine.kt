/*
 * Requests the district list and, on the main thread, either caches active districts as JSON in
 * preferences under "districtsLists" or shows a toast for the kind of failure. The network call
 * runs in the caller's coroutine context, and only the handling of its result switches to
 * Dispatchers.Main, where every branch first calls showLoading(false, ...).
 */
package app.dashboard

import com.haroldadmin.cnradapter.NetworkResponse
import app.model.geo.DistrictModel
import app.prefs.PreferenceStore
import app.ui.showLoading
import app.ui.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

internal suspend fun fetchDistricts(viewModel: DashboardViewModel) {
    when (val apiResult = viewModel.repository.apiInterface.getDistricts()) {
        is NetworkResponse.Success -> {
            withContext(Dispatchers.Main) {
                showLoading(false, viewModel.villages)
                val body = apiResult.body
                // If isSuccess is false or data is null, nothing is stored and no message is
                // shown.
                if (body.isSuccess && body.data != null) {
                    try {
                        val districtsModel = body.data as List<DistrictModel>
                        // Keeps entries whose status is exactly the string "1", so statuses "1",
                        // "0", "1" save two districts.
                        val districtsData = districtsModel.filter { it.status == "1" }
                        // An empty filtered list skips the write, so any list stored earlier stays
                        // in place.
                        if (districtsData.isNotEmpty()) {
                            val jsonString = viewModel.gson.toJson(districtsData)
                            PreferenceStore.preferences.edit()
                                .putString("districtsLists", jsonString).apply()
                        }
                    } catch (e: Exception) {
                        // Exceptions from the cast, filter, serialization or write are printed and
                        // swallowed, and the user sees no toast.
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
                // Of the four outcomes, only this one logs the underlying error.
                Timber.e(apiResult.error)
            }
        }
    }
}
