/*
 * Inflates the package selection screen and keeps its progress bar and three panels as fields.
 * Each panel holds the recycler and title found inside one included list. inflate builds the view
 * tree and, only when asked, adds it to parent. It then passes the root to the private
 * constructor, which does every lookup once.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ProgressBar;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.a2i.apps.emcrp.R;

/**
 * Binding for fragment_package_selection: the goods, works and services panels.
 */
public final class FragmentPackageSelectionBinding {
    public final NestedScrollView root;
    public final ProgressBar progressBar;
    public final Panel goods;
    public final Panel work;
    public final Panel service;

    private FragmentPackageSelectionBinding(View view) {
        this.root = (NestedScrollView) view;
        this.progressBar = view.findViewById(R.id.progressBar);
        // Each Panel searches only its own subtree, so the recyclerView and title ids can repeat
        // across the three panels without clashing. A missing panel id gives null here, and the
        // Panel constructor then throws NullPointerException.
        this.goods = new Panel(view.findViewById(R.id.goods));
        this.work = new Panel(view.findViewById(R.id.work));
        this.service = new Panel(view.findViewById(R.id.service));
    }

    public static FragmentPackageSelectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        final View view = inflater.inflate(R.layout.fragment_package_selection, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new FragmentPackageSelectionBinding(view);
    }

    /** One titled panel of packages (an included list_with_title). */
    public static final class Panel {
        public final RecyclerView recyclerView;
        public final TextView title;

        Panel(View panel) {
            this.recyclerView = panel.findViewById(R.id.recyclerView);
            this.title = panel.findViewById(R.id.title);
        }
    }
}
