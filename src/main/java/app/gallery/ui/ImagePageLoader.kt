/*
 * Loads each image viewer page with Glide, using the host fragment's request options. The first
 * load also turns the status bar black and shows the starting counter, so opening at position 2 of
 * 5 pages shows 3/5.
 */
package app.gallery.ui

import android.widget.ImageView
import android.widget.TextView
import com.a2i.apps.emcrp.R
import com.a2i.apps.emcrp.ui.gallery.GalleryFragment
import com.stfalcon.imageviewer.loader.ImageLoader
import com.bumptech.glide.Glide

internal class ImagePageLoader(
    private val host: GalleryFragment,
    private val countView: TextView,
    private val position: Int,
    private val pages: List<String>
) : ImageLoader<Any?> {
    private var firstPageShown = false

    override fun loadImage(view: ImageView?, image: Any?) {
        // The viewer passes pages as Any?, and here they are URL strings. Any other type would
        // throw ClassCastException.
        val imageUrl = image as String?
        // Only the first load switches the status bar and sets the counter
        if (!firstPageShown) {
            GalleryFragment.setStatusBarColor(host, R.color.black_100)
            countView.text = "${position + 1}/${pages.size}"
            // Every later call skips the block above.
            firstPageShown = true
        }

        // A null view loads nothing.
        view?.let {
            Glide.with(host.requireContext()).load(imageUrl).apply(host.requestOptions).into(it)
        }
    }
}
