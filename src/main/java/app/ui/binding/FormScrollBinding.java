/*
 * Binds a scrollable login form. inflate builds the layout, finds the email and password inputs,
 * the login button and the progress bar, and passes them to the constructor, which stores them
 * under generic names. getRoot returns the NestedScrollView to be shown.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.a2i.apps.emcrp.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FormScrollBinding {
    public final NestedScrollView scrollRoot;
    public final TextInputEditText firstInput;
    public final MaterialButton submitButton;
    public final TextInputEditText secondInput;
    public final ProgressBar progressBar;

    /**
     * The login button arrives in the forgotPasswordButton slot and becomes submitButton; the
     * email and password inputs become firstInput and secondInput.
     */
    public FormScrollBinding(NestedScrollView scrollRoot, ImageView logoImage, TextInputEditText emailInput, TextInputLayout emailInputLayout, ImageView faqButton, MaterialButton forgotPasswordButton, TextView signUpButton, ImageView signInWithPinButton, TextInputEditText passwordInput, TextInputLayout passwordInputLayout, ProgressBar progressBar, TextView passwordStrengthView, TextView registrationText, TextView confirmationText, ImageView confirmationTextColored) {

        this.scrollRoot = scrollRoot;
        this.firstInput = emailInput;
        this.submitButton = forgotPasswordButton;
        this.secondInput = passwordInput;
        this.progressBar = progressBar;
    }

    public NestedScrollView getRoot() {
        return scrollRoot;
    }

    /**
     * Inflates fragment_login, the login form: the email and password inputs, the login button
     * and the progress bar. Views of the longer form that this layout does not have are null.
     */
    public static FormScrollBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root's layout parameters resolve against it, while attaching
        // is done by hand below; with attachToParent true and a null parent, addView throws
        // NullPointerException.
        final View view = inflater.inflate(R.layout.fragment_login, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        final TextInputEditText email = view.findViewById(R.id.email);
        final TextInputEditText password = view.findViewById(R.id.password);
        final MaterialButton loginBtn = view.findViewById(R.id.loginBtn);
        final ProgressBar progressBar = view.findViewById(R.id.progressBar);
        // All four views are required, so a layout that lacks any of them fails here instead of at
        // first use.
        if (email == null || password == null || loginBtn == null || progressBar == null) {
            throw new NullPointerException("Missing a required view in fragment_login");
        }
        // The cast requires the root of fragment_login to be a NestedScrollView; otherwise it
        // throws ClassCastException.
        return new FormScrollBinding((NestedScrollView) view, null, email, null, null, loginBtn, null, null, password, null, progressBar, null, null, null, null);
    }
}
