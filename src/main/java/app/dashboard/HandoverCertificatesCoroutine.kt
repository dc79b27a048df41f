/*
 * Fetches the certificates assigned to the given user email and, when the reply succeeds with
 * data, caches them as JSON in shared preferences under "assignUserDataLists". After the call,
 * result handling runs on the main thread, where it clears loading on villages and shows one
 * message for each kind of failure.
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

internal suspend fun DashboardViewModel.allHandoverCertificateByUserFromServer(userEmail: String) {
    val result = repository.apiInterface.getAssignedCertificates(userEmail)
    withContext(Dispatchers.Main) {
        villages.setLoading(false)
        when (result) {
            is NetworkResponse.Success -> {
                if (result.body.isSuccess) {
                    // Null data, like isSuccess false, leaves the cached list untouched and shows
                    // no message.
                    if (result.body.data != null) {
                        try {
                            val data = result.body.data!!
                            val json = gson.toJson(data)

                            val editor: SharedPreferences.Editor =
                                PreferenceStore.preferences.edit()

                            // Replaces the list cached for any earlier user, because the key does
                            // not include the email.
                            editor.putString("assignUserDataLists", json)
                            editor.apply()
                        } catch (ex: Exception) {
                            // The failure is only printed, and the earlier cached value remains.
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
