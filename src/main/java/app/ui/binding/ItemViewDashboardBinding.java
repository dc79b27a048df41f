/*
 * Wraps one dashboard tile view, casting its root to CardView and finding the title inside it;
 * bind inflates nothing, and a missing title id leaves title null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.a2i.apps.emcrp.R;

/**
 * Binding for one dashboard tile (item_view_dashboard): a card with its title.
 */
public final class ItemViewDashboardBinding {
    public final CardView root;
    public final TextView title;

    private ItemViewDashboardBinding(CardView root, TextView title) {
        this.root = root;
        this.title = title;
    }

    public static ItemViewDashboardBinding bind(View view) {
        return new ItemViewDashboardBinding((CardView) view, view.findViewById(R.id.title));
    }
}
