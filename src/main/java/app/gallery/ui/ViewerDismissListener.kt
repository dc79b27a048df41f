package app.gallery.ui

import com.a2i.apps.emcrp.R
import com.a2i.apps.emcrp.ui.gallery.GalleryFragment

internal class ViewerDismissListener(private val host: GalleryFragment) : d.i.a.c.a {
    override fun onDismiss() {
        // Restores the status bar colour after the image loader switched it to black.
        GalleryFragment.setStatusBarColor(host, R.color.colorPrimaryDark)
    }
}
