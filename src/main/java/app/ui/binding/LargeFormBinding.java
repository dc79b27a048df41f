/*
 * Holds the views of a long data entry form: a root and a form container, submit, reset and action
 * buttons, many dropdowns and text inputs with their TextInputLayout wrappers, a title, two
 * images, a progress bar and a list. The constructor copies its arguments into public final
 * fields, so callers reach every view directly.
 */
package app.ui.binding;

import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class LargeFormBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout formLayout;
    public final MaterialButton submitButton;
    /**
     * Each dropdown field is paired with the TextInputLayout passed right after it, such as
     * firstDropdown and firstLayout.
     */
    public final AutoCompleteTextView firstDropdown;
    public final TextInputLayout firstLayout;
    public final AutoCompleteTextView secondDropdown;
    public final TextInputLayout secondLayout;
    public final MaterialButton resetButton;
    public final TextInputEditText firstInput;
    public final TextInputLayout firstInputLayout;
    /**
     * The argument right after secondInput is its own TextInputLayout, not thirdInput; fourthInput
     * is likewise followed by its own layout argument.
     */
    public final TextInputEditText secondInput;
    public final TextInputEditText thirdInput;
    public final TextInputLayout thirdLayout;
    public final TextInputEditText fourthInput;
    public final TextView titleText;
    public final AutoCompleteTextView fifthDropdown;
    public final TextInputLayout fifthLayout;
    public final MaterialButton sixthButton;
    public final AutoCompleteTextView sixthDropdown;
    public final TextInputLayout sixthLayout;
    public final TextInputEditText seventhInput;
    /**
     * firstImage and secondImage are passed right after seventhInput and eighthInput, each before
     * that input's layout argument.
     */
    public final ImageView firstImage;
    public final TextInputEditText eighthInput;
    public final ImageView secondImage;
    public final AutoCompleteTextView ninthDropdown;
    public final TextInputLayout ninthLayout;
    /**
     * progressBar and recyclerView come after ninthLayout and before the two action buttons in the
     * argument list.
     */
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final MaterialButton firstActionButton;
    public final MaterialButton secondActionButton;
    /**
     * In the argument list textInput comes after its TextInputLayout, the reverse of the other
     * input pairs.
     */
    public final TextInputEditText textInput;
    public final AutoCompleteTextView tenthDropdown;
    public final TextInputLayout tenthLayout;
    public final AutoCompleteTextView eleventhDropdown;
    public final TextInputLayout eleventhLayout;
    public final AutoCompleteTextView twelfthDropdown;
    public final TextInputLayout twelfthLayout;
    public final AutoCompleteTextView thirteenthDropdown;
    public final TextInputLayout thirteenthLayout;
    public final AutoCompleteTextView fourteenthDropdown;
    public final TextInputLayout fourteenthLayout;

    /**
     * Many arguments share a type, mostly AutoCompleteTextView and TextInputLayout, so moving or
     * dropping one still compiles but silently shifts views into the wrong fields; keep call sites
     * in the exact parameter order. footerLayout, the third ConstraintLayout argument, comes
     * between formLayout and submitButton.
     */
    public LargeFormBinding(ConstraintLayout root, ConstraintLayout formLayout, ConstraintLayout footerLayout, MaterialButton submitButton, AutoCompleteTextView firstDropdown, TextInputLayout firstLayout, AutoCompleteTextView secondDropdown, TextInputLayout secondLayout, MaterialButton resetButton, TextInputEditText firstInput, TextInputLayout firstInputLayout, TextInputEditText secondInput, TextInputLayout secondInputLayout, TextInputEditText thirdInput, TextInputLayout thirdLayout, TextInputEditText fourthInput, TextInputLayout fourthInputLayout, TextView titleText, AutoCompleteTextView fifthDropdown, TextInputLayout fifthLayout, MaterialButton sixthButton, AutoCompleteTextView sixthDropdown, TextInputLayout sixthLayout, TextInputEditText seventhInput, ImageView firstImage, TextInputLayout seventhInputLayout, TextInputEditText eighthInput, ImageView secondImage, TextInputLayout eighthInputLayout, AutoCompleteTextView ninthDropdown, TextInputLayout ninthLayout, ProgressBar progressBar, RecyclerView recyclerView, MaterialButton firstActionButton, MaterialButton secondActionButton, TextInputLayout textInputLayout, TextInputEditText textInput, AutoCompleteTextView tenthDropdown, TextInputLayout tenthLayout, AutoCompleteTextView eleventhDropdown, TextInputLayout eleventhLayout, AutoCompleteTextView twelfthDropdown, TextInputLayout twelfthLayout, AutoCompleteTextView thirteenthDropdown, TextInputLayout thirteenthLayout, AutoCompleteTextView fourteenthDropdown, TextInputLayout fourteenthLayout) {

        // Assignments run in field declaration order, which makes a missing or extra line easy to
        // spot against the field list above.
        this.root = root;
        this.formLayout = formLayout;
        this.submitButton = submitButton;
        this.firstDropdown = firstDropdown;
        this.firstLayout = firstLayout;
        this.secondDropdown = secondDropdown;
        this.secondLayout = secondLayout;
        this.resetButton = resetButton;
        this.firstInput = firstInput;
        this.firstInputLayout = firstInputLayout;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.thirdLayout = thirdLayout;
        this.fourthInput = fourthInput;
        this.titleText = titleText;
        this.fifthDropdown = fifthDropdown;
        this.fifthLayout = fifthLayout;
        this.sixthButton = sixthButton;
        this.sixthDropdown = sixthDropdown;
        this.sixthLayout = sixthLayout;
        this.seventhInput = seventhInput;
        this.firstImage = firstImage;
        this.eighthInput = eighthInput;
        this.secondImage = secondImage;
        this.ninthDropdown = ninthDropdown;
        this.ninthLayout = ninthLayout;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.firstActionButton = firstActionButton;
        this.secondActionButton = secondActionButton;
        this.textInput = textInput;
        // The tenth to fourteenth dropdown pairs are the last ten arguments, each dropdown before
        // its layout.
        this.tenthDropdown = tenthDropdown;
        this.tenthLayout = tenthLayout;
        this.eleventhDropdown = eleventhDropdown;
        this.eleventhLayout = eleventhLayout;
        this.twelfthDropdown = twelfthDropdown;
        this.twelfthLayout = twelfthLayout;
        this.thirteenthDropdown = thirteenthDropdown;
        this.thirteenthLayout = thirteenthLayout;
        this.fourteenthDropdown = fourteenthDropdown;
        this.fourteenthLayout = fourteenthLayout;
    }
}
