/*
 * Refreshes the home activity's badge on every call, ignoring the Boolean passed in.
 */
package app.home

import com.a2i.apps.emcrp.ui.home.HomeActivity

class BadgeFocusListener(private val activity: HomeActivity) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        activity.setBadge()
    }
}
