/*
 * When the image viewer closes, restores the status bar colour that ImagePageLoader turned black
 * to the primary dark colour.
 */
package app.gallery.ui

import com.a2i.apps.emcrp.R
import com.stfalcon.imageviewer.listeners.OnDismissListener
import com.a2i.apps.emcrp.ui.gallery.GalleryFragment

internal class ViewerDismissListener(private val host: GalleryFragment) : OnDismissListener {
    override fun onDismiss() {
        GalleryFragment.setStatusBarColor(host, R.color.colorPrimaryDark)
    }
}
