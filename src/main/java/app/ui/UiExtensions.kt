package app.ui

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.MutableLiveData

/**
 * The screen-state and toast helpers that the view models, jobs and screens share.
 */
fun MutableLiveData<UiState>.setLoading(isShow: Boolean) {
    value = UiState.ProgressState(isShow)
}

fun setLoading(isShow: Boolean, state: MutableLiveData<UiState>) = state.setLoading(isShow)

fun MutableLiveData<UiState>.showLoading(isShow: Boolean) = setLoading(isShow)

fun showLoading(isShow: Boolean, state: MutableLiveData<UiState>) = state.setLoading(isShow)

fun MutableLiveData<UiState>.showMessage(message: String?) {
    value = UiState.ShowMessage(message)
}

fun showMessage(message: String?, state: MutableLiveData<UiState>) = state.showMessage(message)

fun MutableLiveData<UiState>.showToast(message: String?) = showMessage(message)

fun showToast(message: String?, state: MutableLiveData<UiState>) = state.showMessage(message)

fun showError(message: String?, state: MutableLiveData<UiState>) = state.showMessage(message)

fun Context.showToast(message: String?) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

fun Context.toastMessage(message: String?) = showToast(message)
