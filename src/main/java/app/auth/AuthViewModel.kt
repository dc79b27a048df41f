/*
 * Holds the login screen's state: login shows progress and starts LoginAction on an IO coroutine,
 * which later writes the outcome into loginResult.
 */
package app.auth

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.login.LoginRequest
import app.ui.showLoading
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.handover.HandoverRepository
import app.ui.UiState
import com.google.gson.Gson

class AuthViewModel(
    val repository: HandoverRepository
): ViewModel() {

    val loginResult: MutableLiveData<UiState> = MutableLiveData(UiState.Idle)
    /**
     * Shared Gson instance that LoginAction uses to serialize the menu, package and district data
     * into preferences.
     */
    val gson = Gson()

    /**
     * Shows progress, then runs LoginAction off the main thread; its outcome lands in loginResult.
     */
    fun login(request: LoginRequest) {
        loginResult.showLoading(true)
        viewModelScope.launch(Dispatchers.IO) {
            LoginAction(this@AuthViewModel, request)()
        }
    }
}
