package app.auth

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.handover.HandoverRepository
import app.ui.UiState
import com.google.gson.Gson

class AuthViewModel(
    val repository: HandoverRepository
): ViewModel() {

    val loginResult: MutableLiveData<UiState> = MutableLiveData(UiState.Idle)
    /**
     * Shared Gson instance that LoginAction uses to serialize login data into preferences.
     */
    val gson = Gson()
}
