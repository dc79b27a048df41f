/*
 * Fetches unions through the view model's repository, then on the main dispatcher clears the
 * loading state and handles the NetworkResponse. On success, entries whose status is "1" are
 * serialized with the view model's Gson and saved under "unionsLists" in PreferenceStore.pref.
 * Server, network and unknown errors each show a toast instead.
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

class FetchUnionsJob(private val viewModel: DashboardViewModel) {

    suspend fun run() {
        // The request runs on the caller's dispatcher; only the response handling below is
        // switched to the main thread.
        val serviceResponse = viewModel.repository.getUnions()
        withContext(Dispatchers.Main) {
            // Loading is cleared before branching, so it ends for every outcome, including a
            // success whose body reports isSuccess false.
            viewModel.setLoading(false)
            when (serviceResponse) {
                is NetworkResponse.Success -> {
                    if (serviceResponse.body.isSuccess) {
                        if (serviceResponse.body.data != null) {
                            try {
                                val data = serviceResponse.body.data
                                // Example: entries with statuses "1", "0" and "1" leave two to be
                                // cached.
                                val unionsLists = data?.filter { it.status == "1" }
                                // Only active unions are cached, and only when there are any
                                if (!unionsLists.isNullOrEmpty()) {
                                    val unionsListString = viewModel.gson.toJson(unionsLists)
                                    PreferenceStore.pref.edit {
                                        putString("unionsLists", unionsListString)
                                    }
                                }
                            } catch (e: Exception) {
                                // Any exception while filtering, serializing or saving is printed
                                // and swallowed, and whatever was stored under this key before is
                                // kept.
                                e.printStackTrace()
                            }
                        }
                    }
                }
                is NetworkResponse.ServerError -> {
                    viewModel.showToast(
                        "Sorry, there is a problem with server connection, please try again later"
                    )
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
