/*
 * Loads upazilas from the view model's repository and, on the main dispatcher, ends the loading
 * state and branches on the NetworkResponse type. A successful body's entries with status "1"
 * become a Gson JSON string stored in PreferenceStore.pref under "upazilasLists". Error responses
 * only show a toast, and unknown errors are also logged with Timber.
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

class FetchUpazilasJob(private val viewModel: DashboardViewModel) {

    suspend fun run() {
        val serviceResponse = viewModel.repository.getUpazilas()
        withContext(Dispatchers.Main) {
            // Done first so that the loading indicator stops whichever branch is taken below.
            viewModel.setLoading(false)
            when (serviceResponse) {
                is NetworkResponse.Success -> {
                    if (serviceResponse.body.isSuccess) {
                        if (serviceResponse.body.data != null) {
                            try {
                                val data = serviceResponse.body.data
                                // A filtered list that comes out empty writes nothing, so an
                                // earlier cached list is not cleared.
                                val upazilasLists = data?.filter { it.status == "1" }
                                // Only active upazilas are cached, and only when there are any
                                if (!upazilasLists.isNullOrEmpty()) {
                                    val upazilasListString = viewModel.gson.toJson(upazilasLists)
                                    // The edit block with no arguments applies the change
                                    // asynchronously instead of committing it.
                                    PreferenceStore.pref.edit {
                                        putString("upazilasLists", upazilasListString)
                                    }
                                }
                            } catch (e: Exception) {
                                // Failures here are printed only; no toast is shown and the stored
                                // value stays unchanged.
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
