/*
 * Holds the submissions screen's views: the date range fields, the search and clear buttons, the
 * progress bar, the empty text and the list. There is no inflate, so the caller inflates the
 * layout itself and passes its top view to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.a2i.apps.emcrp.R;

/**
 * Binding for fragment_my_data_acquisition, the user's submissions.
 */
public final class FragmentMyDataAcquisitionBinding {
    public final LinearLayout root;
    public final TextView fromDateTV;
    public final TextView toDateTV;
    public final Button searchBtn;
    public final Button clearBtn;
    public final ProgressBar progressBar;
    public final TextView emptyView;
    public final RecyclerView recyclerView;

    private FragmentMyDataAcquisitionBinding(View view) {
        this.root = (LinearLayout) view;
        this.fromDateTV = view.findViewById(R.id.fromDateTV);
        this.toDateTV = view.findViewById(R.id.toDateTV);
        this.searchBtn = view.findViewById(R.id.searchBtn);
        this.clearBtn = view.findViewById(R.id.clearBtn);
        this.progressBar = view.findViewById(R.id.progressBar);
        this.emptyView = view.findViewById(R.id.emptyView);
        this.recyclerView = view.findViewById(R.id.recyclerView);
    }

    /**
     * Each call looks every view up again, so bind once per inflated view. The view must be a
     * LinearLayout, or the constructor's cast throws.
     */
    public static FragmentMyDataAcquisitionBinding bind(View view) {
        return new FragmentMyDataAcquisitionBinding(view);
    }
}
