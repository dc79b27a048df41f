/*
 * Retrieves water point types through the view model's repository, then on the main dispatcher
 * stops loading and reacts to the NetworkResponse. Successful data is reduced to entries with
 * status "1", serialized with the view model's Gson and stored in PreferenceStore.pref under
 * "waterPointTypes". Server, network and unknown errors produce a toast each.
 */
package app.dashboard

import androidx.core.content.edit
import com.haroldadmin.cnradapter.NetworkResponse
import app.prefs.PreferenceStore
import app.ui.setLoading
import app.ui.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class FetchWaterPointTypesJob(private val viewModel: DashboardViewModel) {

    suspend fun run() {
        val serviceResponse = viewModel.repository.getWaterPointTypes()
        withContext(Dispatchers.Main) {
            // Cleared ahead of the when so loading ends after success, failure and error responses
            // alike.
            viewModel.setLoading(false)
            when (serviceResponse) {
                is NetworkResponse.Success -> {
                    if (serviceResponse.body.isSuccess) {
                        if (serviceResponse.body.data != null) {
                            try {
                                val data = serviceResponse.body.data
                                // Elements may be null here; a null element yields a null status,
                                // which never equals "1", so it is dropped.
                                val waterPointTypesData = data?.filter { it?.status == "1" }
                                // Only active water point types are cached, and only when there are any
                                if (!waterPointTypesData.isNullOrEmpty()) {
                                    val waterPointTypesString = viewModel.gson.toJson(waterPointTypesData)
                                    // Written with the core-ktx edit helper, which applies
                                    // asynchronously by default.
                                    PreferenceStore.pref.edit {
                                        putString("waterPointTypes", waterPointTypesString)
                                    }
                                }
                            } catch (e: Exception) {
                                // An exception is only printed, leaving any earlier
                                // "waterPointTypes" value in place.
                                e.printStackTrace()
                            }
                        }
                    }
                }
                is NetworkResponse.ServerError -> {
                    viewModel.showToast("Sorry, there is a problem with server connection, please try again later")
                }
                is NetworkResponse.NetworkError -> {
                    viewModel.showToast("Sorry, please check your internet connection")
                }
                is NetworkResponse.UnknownError -> {
                    viewModel.showToast("Something went wrong, please try again")
                    Timber.d(serviceResponse.error)
                }
            }
        }
    }

}
