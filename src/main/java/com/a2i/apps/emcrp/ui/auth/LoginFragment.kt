/*
 * Collects an email and password, checks them locally and sends a LoginRequest through
 * AuthViewModel, then reacts to the states it emits on loginResult. When the view is created it
 * requests the FCM token, and TokenListener stores it under "firebaseToken" so that a later submit
 * can include it. The binding exists only between onCreateView and onDestroyView, and the observer
 * uses the view lifecycle so it stops with the view. A NextState casts the host to LoginActivity
 * and calls goToHome, so this fragment must live in that activity.
 */
package com.a2i.apps.emcrp.ui.auth

import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import app.ui.binding.FormScrollBinding
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import org.koin.android.ext.android.inject
import timber.log.Timber
import app.auth.AuthViewModel
import app.model.login.LoginRequest
import app.prefs.PreferenceStore
import app.ui.UiState
import app.ui.showToast

class LoginFragment : Fragment() {

    private var _binding: FormScrollBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!

    private val viewModel:AuthViewModel by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FormScrollBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Dropping the reference keeps the fragment from holding a destroyed view hierarchy.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val firebaseMessaging = FirebaseMessaging.getInstance()
        // The token arrives asynchronously, so a submit before it completes sends whatever token
        // is already stored, or the empty default.
        firebaseMessaging.token.addOnCompleteListener(TokenListener())

        binding.submitButton.setOnClickListener {
            val email = binding.firstInput.text.toString()
            val password = binding.secondInput.text.toString()
            val validate = when {
                email.isEmpty() -> {
                    context?.showToast("Please enter email address")
                    false
                }
                !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> {
                    context?.showToast("Please enter valid email address")
                    false
                }
                password.isEmpty() -> {
                    context?.showToast("Please enter password")
                    false
                }
                password.length < 6 -> {
                    context?.showToast("Password must be at least 6 characters")
                    false
                }
                else -> true
            }
            if(validate){
                // The fields are read again rather than reusing email and password; the
                // empty-string defaults keep getString non-null, so the !! does not throw.
                viewModel.login(LoginRequest(
                    email = binding.firstInput.text.toString(),
                    password =  binding.secondInput.text.toString(),
                    fcmToken = PreferenceStore.preferences.getString("firebaseToken","")!!,
                    deviceId = PreferenceStore.preferences.getString("deviceId","")!!
                ))
            }
        }
        viewModel.loginResult.observe(viewLifecycleOwner){
            // ProgressState toggles the progress bar; states not listed are ignored.
            when (it) {
                is UiState.ShowMessage-> context?.showToast(it.message)
                is UiState.ProgressState -> if (it.isShow) binding.progressBar.visibility = View.VISIBLE else binding.progressBar.visibility = View.GONE
                is UiState.NextState -> (activity as LoginActivity).goToHome()
                else -> Unit

            }
        }
    }

    /**
     * A nested class, not inner, so it holds no reference to the fragment and writes only to the
     * shared PreferenceStore.
     */
    private class TokenListener : OnCompleteListener<String> {
        override fun onComplete(task: Task<String>) {
            if (!task.isSuccessful) {
                // On failure the previously stored token, if any, is left unchanged.
                Timber.e(task.exception)
                return
            }
            // Get the FCM registration token
            val token = task.result
            PreferenceStore.preferences.edit {
                putString("firebaseToken", token)
            }
            // Log the token
            val message = "FirebaseToken:\n$token"
            Timber.d(message)
        }

    }
}
