/*
 * Handles taps on child rows of the home drawer's expandable menu by looking up the tapped group
 * and child in the activity's header and child lists. Only children of the group with id 4 act:
 * they open package details with the child's id and name, then close the drawer.
 */
package app.home

import android.view.View
import android.widget.ExpandableListView
import androidx.core.os.bundleOf
import androidx.core.view.GravityCompat
import com.a2i.apps.emcrp.R
import com.a2i.apps.emcrp.ui.home.HomeActivity

class NavChildClickListener(private val activity: HomeActivity)
    : ExpandableListView.OnChildClickListener {

    override fun onChildClick(
        parent: ExpandableListView?,
        v: View?,
        groupPosition: Int,
        childPosition: Int,
        id: Long
    ): Boolean {
        val menuGroup = activity.headerList[groupPosition]
        // This is null only when the map has no list for this group, and then nothing happens.
        val menuChild = activity.childList[menuGroup]?.get(childPosition)
        if (menuChild != null) {
            when (menuGroup.id) {
                4 -> {
                    activity.navController.navigate(
                        R.id.nav_package_details,
                        bundleOf("id" to menuChild.id, "name" to menuChild.menuName),
                        null
                    )
                    activity.binding.mainDrawer.closeDrawer(GravityCompat.START)
                }
            }
        }
        // Returning false reports the click as unhandled to the list.
        return false
    }
}
