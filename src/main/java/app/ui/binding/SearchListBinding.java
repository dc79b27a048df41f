/*
 * Holds a searchable list's views: an autocomplete search field, a title text, a progress bar and
 * a RecyclerView, under a ConstraintLayout root.
 */
package app.ui.binding;

import android.widget.AutoCompleteTextView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

public final class SearchListBinding {
    public final ConstraintLayout root;
    public final AutoCompleteTextView searchDropdown;
    public final TextView titleText;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;

    /**
     * programText, the fourth argument, becomes titleText; the argument named recyclerView is a
     * CardView, and the RecyclerView is the last argument, list.
     */
    public SearchListBinding(ConstraintLayout root, AutoCompleteTextView autoComplete, TextInputLayout filter, TextView programText, CardView recyclerView, ProgressBar progress, RecyclerView list) {

        this.root = root;
        this.searchDropdown = autoComplete;
        this.titleText = programText;
        this.progressBar = progress;
        this.recyclerView = list;
    }
}
