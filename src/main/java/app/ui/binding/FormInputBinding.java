/*
 * Holds a form's top and bottom LinearLayout sections, its EditText and its submit MaterialButton,
 * each set once from one of the first four constructor arguments.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

public final class FormInputBinding {
    public final LinearLayout topLayout;
    public final LinearLayout bottomLayout;
    public final EditText inputField;
    public final MaterialButton submitButton;

    public FormInputBinding(LinearLayout topLayout, LinearLayout bottomLayout, EditText inputField, MaterialButton submitButton, TextView nameInput, View dateInput, View descriptionInput) {

        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.inputField = inputField;
        this.submitButton = submitButton;
    }
}
