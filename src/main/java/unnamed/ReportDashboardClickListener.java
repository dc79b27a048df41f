/*
 * Handles two clicks on the report dashboard, chosen by kind. Kind 0 starts a download of the item
 * named by tag, but only after a storage permission check passes. Kind 1 opens that item. The
 * fragment and tag are stored as Object and cast to ReportDashboardFragment and String on each
 * call.
 */
package unnamed;

import android.view.View;

import com.a2i.apps.emcrp.ui.report.ReportDashboardFragment;

import m.j_2;
import m.q.a.l_2;
import m.q.b.h_2;
import m.q.b.i_2;

public final class ReportDashboardClickListener extends i_2 implements l_2 {
    public final int kind;
    public final Object tag;
    public final Object fragment;

    public ReportDashboardClickListener(int kind, Object fragment, Object tag) {
        super(1);
        this.kind = kind;
        this.fragment = fragment;
        this.tag = tag;
    }

    @Override
    public final Object j(Object value) {
        j_2 unit = j_2.a;
        switch (this.kind) {
            case 0:
                h_2.e((View) value, "it");
                // When the check returns false, nothing is queued and the click is simply dropped.
                if (ReportDashboardFragment.checkStoragePermission((ReportDashboardFragment) this.fragment)) {
                    ReportDashboardFragment.enqueueDownload((ReportDashboardFragment) this.fragment, (String) this.tag);
                }
                // Both handled branches return the value held in unit.
                return unit;
            case 1:
                h_2.e((View) value, "it");
                ReportDashboardFragment.openFile((ReportDashboardFragment) this.fragment, (String) this.tag);
                return unit;
            // A kind outside 0 and 1 throws a NullPointerException here.
            default:
                throw null;
        }
    }
}
