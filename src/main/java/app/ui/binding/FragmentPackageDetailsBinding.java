/*
 * Holds the package details screen's views, so the fragment sets the package fields, the dates,
 * the table and the file button by field after one inflate call. inflate inflates
 * fragment_package_details against parent without attaching it, adds it only when attachToParent
 * is true, and passes the view to the private constructor. The constructor looks each child up by
 * id once, and any id missing from the layout leaves its field null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;

import com.a2i.apps.emcrp.R;

/**
 * Binding for fragment_package_details: the package, its procurement and its indicators.
 */
public final class FragmentPackageDetailsBinding {
    /**
     * The layout's top view must be a NestedScrollView, so that the whole page scrolls and the
     * cast below succeeds.
     */
    public final NestedScrollView root;
    public final TextView packageName;
    public final TextView componentName;
    public final TextView activity;
    /**
     * A second view with its own id, apart from packageName above.
     */
    public final TextView packageName1;
    public final TextView packageDescription;
    public final TextView unit;
    public final TextView quantity;
    public final TextView procurementMethod;
    public final TextView approvingAuthority;
    public final TextView dateTender;
    public final TextView dateContract;
    public final TextView dateCompletion;
    public final LinearLayout tableViewLayout;
    public final RecyclerView recyclerView;
    public final MaterialButton fileBtn;
    public final ProgressBar progressBar;

    private FragmentPackageDetailsBinding(View view) {
        this.root = (NestedScrollView) view;
        this.packageName = view.findViewById(R.id.packageName);
        this.componentName = view.findViewById(R.id.componentName);
        this.activity = view.findViewById(R.id.activity);
        this.packageName1 = view.findViewById(R.id.packageName1);
        this.packageDescription = view.findViewById(R.id.packageDescription);
        this.unit = view.findViewById(R.id.unit);
        this.quantity = view.findViewById(R.id.quantity);
        this.procurementMethod = view.findViewById(R.id.procurementMethod);
        this.approvingAuthority = view.findViewById(R.id.approvingAuthority);
        this.dateTender = view.findViewById(R.id.dateTender);
        this.dateContract = view.findViewById(R.id.dateContract);
        this.dateCompletion = view.findViewById(R.id.dateCompletion);
        this.tableViewLayout = view.findViewById(R.id.tableViewLayout);
        this.recyclerView = view.findViewById(R.id.recyclerView);
        this.fileBtn = view.findViewById(R.id.fileBtn);
        this.progressBar = view.findViewById(R.id.progressBar);
    }

    public static FragmentPackageDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent lends its layout params here, and it must be non-null when attachToParent is
        // true, since addView is called on it.
        final View view = inflater.inflate(R.layout.fragment_package_details, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new FragmentPackageDetailsBinding(view);
    }
}
