/*
 * Up-navigation listener that always returns false, reporting the event as unhandled.
 */
package app.home

import androidx.navigation.ui.AppBarConfiguration

class NavigateUpFallback(block: () -> Boolean) : AppBarConfiguration.OnNavigateUpListener {
    override fun onNavigateUp(): Boolean {
        return false
    }
}
