/*
 * Fetches the certificate types from the API and, when the reply succeeds with data, stores them
 * as a JSON string in shared preferences under "certificateTypes". Result handling then runs on
 * the main thread, where it clears loading on villages and shows one message for each kind of
 * failure.
 */
package app.dashboard

import android.content.SharedPreferences
import app.ui.setLoading
import app.ui.showMessage
import com.haroldadmin.cnradapter.NetworkResponse
import app.prefs.PreferenceStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

internal suspend fun DashboardViewModel.fetchCertificateType() {
    // Runs before the switch to Main, so the call uses whatever dispatcher the caller launched on.
    val result = repository.apiInterface.getCertificateTypes()
    withContext(Dispatchers.Main) {
        villages.setLoading(false)
        when (result) {
            is NetworkResponse.Success -> {
                if (result.body.isSuccess) {
                    if (result.body.data != null) {
                        try {

                            val data = result.body.data!!
                            val json = gson.toJson(data)

                            val editor: SharedPreferences.Editor =
                                PreferenceStore.preferences.edit()

                            // Overwrites any earlier list; apply updates the in-memory preferences
                            // at once and writes to disk in the background.
                            editor.putString("certificateTypes", json)
                            editor.apply()
                        } catch (ex: Exception) {
                            // A serialization failure is only printed, and the stored value stays
                            // as it was.
                            ex.printStackTrace()
                        }
                    }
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
                Timber.e(result.error)
            }
        }
    }
}
