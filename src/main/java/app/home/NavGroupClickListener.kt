/*
 * Handles taps on group headers of the home drawer's expandable menu. A header marked as a group
 * and without children is mapped by its id to a navigation destination, and the drawer then
 * closes. Headers with children, or not marked as groups, are left untouched here.
 */
package app.home

import android.view.View
import android.widget.ExpandableListView
import androidx.core.os.bundleOf
import androidx.core.view.GravityCompat
import com.a2i.apps.emcrp.R
import com.a2i.apps.emcrp.ui.home.HomeActivity

class NavGroupClickListener(private val activity: HomeActivity)
    : ExpandableListView.OnGroupClickListener {
    override fun onGroupClick(
        parent: ExpandableListView?,
        v: View?,
        groupPosition: Int,
        id: Long
    ): Boolean {
        val menuGroup = activity.headerList[groupPosition]
        if (menuGroup.isGroup) {
            if (!menuGroup.hasChildren) {
                // Ids 5 and 7 act directly: 5 opens the report screen for dashboard 6 titled "GIS
                // Dashboard", and 7 starts the weather report. Both then yield 0, as unknown ids
                // do, so no second navigation follows.
                val actionId = when (menuGroup.id) {
                    1 -> R.id.nav_dashboard
                    2 -> R.id.nav_dataAcquisition
                    3 -> R.id.nav_about
                    5 -> {
                        activity.navController
                            .navigate(
                                R.id.nav_report,
                                bundleOf(
                                    "dashboardId" to 6,
                                    "id" to 0,
                                    "title" to "GIS Dashboard"
                                ),
                                null
                            )
                        0
                    }
                    6 -> R.id.nav_gallery
                    7 -> {
                        activity.weatherReport()
                        0
                    }
                    8 -> R.id.nav_myDataAcquisition
                    9 -> R.id.nav_handover_certificate
                    else -> 0
                }

                // Items handled above yield no destination; the drawer is closed in every case
                if (actionId != 0) {
                    activity.navController.navigate(actionId, null, null)
                }
                activity.binding.mainDrawer.closeDrawer(GravityCompat.START)
            }
        }
        // Returning false reports the click as unhandled to the list.
        return false
    }
}
