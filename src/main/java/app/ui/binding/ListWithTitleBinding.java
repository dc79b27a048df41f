/*
 * Binds a titled list. bind finds a list container, a RecyclerView and a title TextView under a
 * ConstraintLayout root, failing with the first missing view's resource name. The binding keeps
 * the list and the title.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.a2i.apps.emcrp.R;

public final class ListWithTitleBinding {
    public final RecyclerView recyclerView;
    public final TextView titleText;

    public ListWithTitleBinding(ConstraintLayout rootView, LinearLayout contentRoot, RecyclerView webview, TextView title) {

        this.recyclerView = webview;
        this.titleText = title;
    }

    public static ListWithTitleBinding bind(View rootView) {
        // id holds the last looked-up view id, reported when that view is missing
        int id;
        // Lookups stop at the first null; with recyclerView absent, the thrown message names the
        // entry of R.id.recyclerView, and title is never searched for.
        missingId:
        {
            id = R.id.listLayout;
            final LinearLayout listLayout = rootView.findViewById(id);
            if (listLayout == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            final RecyclerView webview = rootView.findViewById(id);
            if (webview == null) {
                break missingId;
            }

            id = R.id.title;
            final TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the bound root is not a ConstraintLayout.
            return new ListWithTitleBinding((ConstraintLayout) rootView, listLayout, webview, title);
        }

        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
