/*
 * Sends the login credentials, then turns the response into UI state and stored preferences on the
 * main thread. A successful login writes the session fields first, then a block of JSON and flag
 * entries, and only then sets loginResult to NextState. Failures become toast messages.
 */
package app.auth

import androidx.core.content.edit
import app.model.login.LoginRequest
import app.prefs.PreferenceStore
import app.ui.UiState
import app.ui.showLoading
import app.ui.showToast
import com.haroldadmin.cnradapter.NetworkResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class LoginAction(private val viewModel: AuthViewModel, private val credentials: LoginRequest) {

    suspend operator fun invoke() {
        val resultData = viewModel.repository.apiInterface.login(credentials)
        withContext(Dispatchers.Main) {
            // Loading is cleared before any branch, so a success with a null user ends with
            // loading off and no further state.
            viewModel.loginResult.showLoading(false)

            when (val result = resultData) {
                is NetworkResponse.Success -> {
                    if (result.body.isSuccess) {
                        val user = result.body.data?.user
                        if (user != null) {
                            // edit applies the changes asynchronously by default, and each later
                            // edit block is a separate write, so a failure partway leaves the
                            // earlier entries saved.
                            PreferenceStore.pref.edit {
                                putBoolean("isLogin", true)
                                putInt("userId", user.id)
                                putString("username", user.name)
                                putString("email", user.email)
                                putString("accessToken", result.body.data?.token)
                            }
                            // Any exception here is only printed: entries already written stay,
                            // later ones are skipped, and the login still reaches NextState below.
                            try {
                                val drawerMenuJson = viewModel.gson.toJson(result.body.data!!.drawerMenu)
                                PreferenceStore.pref.edit { putString("drawerMenu", drawerMenuJson) }

                                val packageJson = viewModel.gson.toJson(result.body.data!!.dataAcquisition.packages)
                                PreferenceStore.pref.edit { putString("packageData", packageJson) }

                                // A missing accessHandoverCertificate stores false for both assign
                                // and geoCode.
                                val assignCertificate = result.body.data?.accessHandoverCertificate?.assign ?: false
                                PreferenceStore.pref.edit { putBoolean("assign", assignCertificate) }

                                val geoCodeCertificate = result.body.data?.accessHandoverCertificate?.geoCode ?: false
                                PreferenceStore.pref.edit { putBoolean("geoCode", geoCodeCertificate) }

                                val districtJson = viewModel.gson.toJson(result.body.data!!.dataAcquisition.districts)
                                PreferenceStore.pref.edit { putString("districtData", districtJson) }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            // Reached whether or not the try block failed, but only when user is
                            // non-null.
                            viewModel.loginResult.value = UiState.NextState()
                        }
                    } else {
                        // An isSuccess of false is shown as wrong credentials, whatever the
                        // server's reason.
                        viewModel.loginResult.showToast("Email or password is wrong")
                    }
                }
                is NetworkResponse.ServerError -> {
                    viewModel.loginResult.showToast("Sorry, there is a problem with server connection, please try again later")
                }
                is NetworkResponse.NetworkError -> {
                    viewModel.loginResult.showToast("Sorry, please check your internet connection")
                }
                is NetworkResponse.UnknownError -> {
                    viewModel.loginResult.showToast("Something went wrong, please try again")
                    // Only the unknown case is logged, with its error.
                    Timber.e(result.error)
                }
            }
        }
    }
}
