package app.ui.binding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding rooted at a NestedScrollView, exposing two text inputs, one button and a progress bar.
 */
public final class FormScrollBinding {
    public final NestedScrollView scrollRoot;
    public final TextInputEditText firstInput;
    public final MaterialButton submitButton;
    public final TextInputEditText secondInput;
    public final ProgressBar progressBar;

    /**
     * firstInput and secondInput take emailInput and passwordInput, both TextInputEditText, so
     * swapping them exchanges the fields.
     */
    public FormScrollBinding(NestedScrollView scrollRoot, ImageView logoImage, TextInputEditText emailInput, TextInputLayout emailInputLayout, ImageView faqButton, MaterialButton forgotPasswordButton, TextView signUpButton, ImageView signInWithPinButton, TextInputEditText passwordInput, TextInputLayout passwordInputLayout, ProgressBar progressBar, TextView passwordStrengthView, TextView registrationText, TextView confirmationText, ImageView confirmationTextColored) {

        this.scrollRoot = scrollRoot;
        this.firstInput = emailInput;
        // submitButton is the MaterialButton passed as forgotPasswordButton.
        this.submitButton = forgotPasswordButton;
        this.secondInput = passwordInput;
        this.progressBar = progressBar;
    }
}
