package app.ui

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.google.android.material.snackbar.Snackbar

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

/** Shows the message as a toast; there is nothing to show for no message. */
fun Context.showToast(message: String?) {
    if (message != null) Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

fun Context.toastMessage(message: String?) = showToast(message)

@JvmName("showToastIn")
fun showToast(context: Context, message: String?) = context.showToast(message)

fun Context.toast(message: String?) = showToast(message)

fun Context.shortToast(message: String?) = showToast(message)

fun Fragment.title(title: String) = setTitle(title)

/** A short message at the bottom of this view's screen. */
fun View.showToast(replyMessage: String, length: Int) = Snackbar.make(this, replyMessage, length).show()

/** A snackbar (not shown yet) whose action runs the listener. */
fun View.showSnackBar(replyMessage: String, actionText: String, length: Int, buttonClickListener: () -> Unit): Snackbar =
    Snackbar.make(this, replyMessage, length).setAction(actionText) { buttonClickListener() }

/** Shows the title in the activity's action bar. */
fun Fragment.setTitle(title: String) {
    (activity as? AppCompatActivity)?.supportActionBar?.title = title
}

fun Context.longToast(message: String?) {
    if (message != null) Toast.makeText(this, message, Toast.LENGTH_LONG).show()
}

/** A snackbar on this view; the action, when named, only dismisses it. */
fun View.createSnackbar(message: String, length: Int, actionText: String): Snackbar {
    val snackbar = Snackbar.make(this, message, length)
    if (actionText.isNotEmpty()) snackbar.setAction(actionText) { snackbar.dismiss() }
    return snackbar
}

fun Fragment.hideKeyboard() {
    val view = view ?: activity?.currentFocus ?: return
    val manager = requireContext().getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    manager.hideSoftInputFromWindow(view.windowToken, 0)
}

@JvmName("hideKeyboardOf")
fun hideKeyboard(fragment: Fragment) = fragment.hideKeyboard()

/**
 * A dialog with a confirming and a cancelling button; callback gets the pressed button
 * (DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE) after the dialog closes.
 */
fun Fragment.confirm(
    title: String,
    message: String,
    isCancelable: Boolean,
    positiveButtonTitle: String,
    cancelButtonTitle: String,
    callback: ((Int) -> Unit)?
): AlertDialog = AlertDialog.Builder(requireContext())
    .setTitle(title)
    .setMessage(message)
    .setCancelable(isCancelable)
    .setPositiveButton(positiveButtonTitle, DialogButtonListener(0, callback))
    .setNegativeButton(cancelButtonTitle, DialogButtonListener(1, callback))
    .create()
