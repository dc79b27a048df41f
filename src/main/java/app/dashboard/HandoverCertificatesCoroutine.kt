package app.dashboard

import android.content.SharedPreferences
import app.extensions.setLoading
import app.extensions.showMessage
import app.network.Resource
import app.prefs.PreferenceStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

internal suspend fun DashboardViewModel.allHandoverCertificateByUserFromServer(userEmail: String) {
    val result = repository.apiInterface.allHandoverCertificatesByUser(userEmail)
    // The request runs on the caller's dispatcher; only the results are handed to the main thread.
    withContext(Dispatchers.Main) {
        // Cleared before branching so every outcome, including an ignored one, ends the loading
        // state.
        villages.setLoading(false)
        when (result) {
            is Resource.Success -> {
                // If the reply is unsuccessful or has no data, the stored list stays as it was and
                // no message is shown.
                if (result.value.isSuccess) {
                    if (result.value.data != null) {
                        try {
                            val data = result.value.data!!
                            val json = gson.toJson(data)

                            val editor: SharedPreferences.Editor =
                                PreferenceStore.preferences.edit()

                            // Replaces any earlier value under this key; apply() writes to disk in
                            // the background.
                            editor.putString("assignUserDataLists", json)
                            editor.apply()
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }

                    }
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
