/*
 * Binds one row of a data acquisition list. inflate builds the row layout and looks up its action
 * icons, logo, menu, sync status, timestamp and title by id. It then either returns a binding
 * holding them or throws, naming the first view it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.a2i.apps.emcrp.R;

public final class ItemViewDataAcquisitionBinding {
    public final ConstraintLayout root;
    public final ImageView approveButton;
    public final ImageView actionEdit;
    public final ConstraintLayout actionLayout;
    public final ImageView showButton;
    public final ImageView logoImage;
    public final ImageView menu;
    public final ImageView syncStatus;
    public final TextView timeStamp;
    public final TextView title;

    /**
     * Parameter names differ from field names: dataTrac becomes actionEdit, popup becomes
     * actionLayout, buttonCardview becomes menu, popupMenu becomes syncStatus and inflate becomes
     * title.
     */
    public ItemViewDataAcquisitionBinding(ConstraintLayout rootView, ImageView actionApprove, ImageView dataTrac, ConstraintLayout popup, ImageView editable, ImageView financeIcon, ImageView buttonCardview, ImageView popupMenu, TextView timestamp, TextView inflate) {
        this.root = rootView;
        this.approveButton = actionApprove;
        this.actionEdit = dataTrac;
        this.actionLayout = popup;
        this.showButton = editable;
        this.logoImage = financeIcon;
        this.menu = buttonCardview;
        this.syncStatus = popupMenu;
        this.timeStamp = timestamp;
        this.title = inflate;
    }

    /**
     * The row is inflated against parent for its layout parameters but not attached by the
     * inflater; it is added by hand only when attachToParent is true.
     */
    public static ItemViewDataAcquisitionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        final View view = inflater.inflate(R.layout.item_view_data_acquisition, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        // id holds the last looked-up view id, reported when that view is missing
        int id;
        // A failed lookup breaks out of this labelled block, skipping the return, and the code
        // after the block reports that view. For example, if actionEdit is absent, id equals
        // R.id.actionEdit at the break, and logo and the later views are never looked up.
        missingId:
        {
            id = R.id.actionApprove;
            final ImageView actionApprove = view.findViewById(id);
            if (actionApprove == null) {
                break missingId;
            }

            id = R.id.actionEdit;
            final ImageView dataTrac = view.findViewById(id);
            if (dataTrac == null) {
                break missingId;
            }

            id = R.id.actionLayout;
            final ConstraintLayout popup = view.findViewById(id);
            if (popup == null) {
                break missingId;
            }

            id = R.id.actionShow;
            final ImageView editable = view.findViewById(id);
            if (editable == null) {
                break missingId;
            }

            id = R.id.logo;
            final ImageView financeIcon = view.findViewById(id);
            if (financeIcon == null) {
                break missingId;
            }

            id = R.id.menu;
            final ImageView buttonCardview = view.findViewById(id);
            if (buttonCardview == null) {
                break missingId;
            }

            id = R.id.syncStatus;
            final ImageView popupMenu = view.findViewById(id);
            if (popupMenu == null) {
                break missingId;
            }

            id = R.id.timeStamp;
            final TextView timestamp = view.findViewById(id);
            if (timestamp == null) {
                break missingId;
            }

            id = R.id.title;
            final TextView inflate = view.findViewById(id);
            if (inflate == null) {
                break missingId;
            }

            // Order must match the constructor: actionShow feeds showButton, logo feeds logoImage.
            return new ItemViewDataAcquisitionBinding((ConstraintLayout) view, actionApprove, dataTrac, popup, editable, financeIcon, buttonCardview, popupMenu, timestamp, inflate);
        }

        // getResourceName turns the numeric id into its package:type/entry name for the message;
        // the lookups run in a fixed order, so only the earliest missing view is named.
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
