/*
 * Drawer listener that refreshes the home activity's badge once the drawer has closed; the slide,
 * open and state-change callbacks do nothing.
 */
package app.home

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import com.a2i.apps.emcrp.ui.home.HomeActivity

class HomeDrawerListener(private val activity: HomeActivity) : DrawerLayout.DrawerListener {
    override fun onDrawerStateChanged(newState: Int) {}

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}

    override fun onDrawerOpened(drawerView: View) {}

    override fun onDrawerClosed(drawerView: View) {
        activity.setBadge()
    }

}
