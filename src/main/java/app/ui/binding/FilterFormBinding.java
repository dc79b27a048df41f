/*
 * Holds the views of a filter and edit form: filter and search containers, several buttons,
 * dropdowns with their input layouts, text inputs, a progress bar, a status text, a LinearLayout
 * chip container and two lists. The constructor assigns each field from one parameter by position.
 */
package app.ui.binding;

import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FilterFormBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout filterLayout;
    public final ConstraintLayout searchLayout;
    public final MaterialButton applyButton;
    public final MaterialButton resetButton;
    public final AutoCompleteTextView categoryDropdown;
    public final TextInputLayout categoryLayout;
    public final MaterialButton saveButton;
    public final MaterialButton cancelButton;
    public final TextInputEditText nameInput;
    public final TextInputEditText descriptionInput;
    public final ImageView iconImage;
    public final AutoCompleteTextView typeDropdown;
    public final TextInputLayout typeLayout;
    public final ProgressBar loadingBar;
    public final TextView statusText;
    public final LinearLayout chipGroup;
    public final RecyclerView primaryList;
    public final RecyclerView secondaryList;
    public final MaterialButton exportButton;
    public final MaterialButton importButton;
    public final AutoCompleteTextView sourceDropdown;
    public final TextInputLayout sourceLayout;
    public final AutoCompleteTextView targetDropdown;
    public final TextInputLayout targetLayout;

    /**
     * Many parameters are named after views other than the field they fill, so read the
     * assignments below and not the names; several parameters share a type, so a shifted argument
     * still compiles and lands in the wrong field.
     */
    public FilterFormBinding(ConstraintLayout root, ConstraintLayout filterLayout, ConstraintLayout searchLayout, MaterialButton applyButton, MaterialButton resetButton, AutoCompleteTextView categoryDropdown, TextInputLayout categoryLayout, MaterialButton saveButton, MaterialButton cancelButton, TextInputEditText nameInput, TextInputLayout dateLayout, TextInputEditText descriptionInput, ImageView exportButton, TextInputLayout iconLayout, AutoCompleteTextView typeDropdown, TextInputLayout typeLayout, ProgressBar importButton, TextView keyline3, LinearLayout title, RecyclerView topList, RecyclerView decorView, MaterialButton bottomList, MaterialButton toggleGroup, AutoCompleteTextView footerText, TextInputLayout toggleGroupLayout, AutoCompleteTextView toggleGroupTitle, TextInputLayout actionText) {

        this.root = root;
        this.filterLayout = filterLayout;
        this.searchLayout = searchLayout;
        this.applyButton = applyButton;
        this.resetButton = resetButton;
        this.categoryDropdown = categoryDropdown;
        this.categoryLayout = categoryLayout;
        this.saveButton = saveButton;
        this.cancelButton = cancelButton;
        this.nameInput = nameInput;
        this.descriptionInput = descriptionInput;
        // The ImageView parameter named exportButton is the icon; the export and import buttons
        // come later, from the MaterialButton parameters bottomList and toggleGroup.
        this.iconImage = exportButton;
        this.typeDropdown = typeDropdown;
        this.typeLayout = typeLayout;
        // loadingBar, statusText and chipGroup take the parameters named importButton, keyline3
        // and title.
        this.loadingBar = importButton;
        this.statusText = keyline3;
        this.chipGroup = title;
        this.primaryList = topList;
        this.secondaryList = decorView;
        this.exportButton = bottomList;
        this.importButton = toggleGroup;
        // The source and target dropdown pairs come from the last four parameters: footerText,
        // toggleGroupLayout, toggleGroupTitle and actionText.
        this.sourceDropdown = footerText;
        this.sourceLayout = toggleGroupLayout;
        this.targetDropdown = toggleGroupTitle;
        this.targetLayout = actionText;
    }
}
