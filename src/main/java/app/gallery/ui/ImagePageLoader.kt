package app.gallery.ui

import android.widget.ImageView
import android.widget.TextView
import com.a2i.apps.emcrp.R
import com.a2i.apps.emcrp.ui.gallery.GalleryFragment
import com.stfalcon.imageviewer.loader.ImageLoader
import com.bumptech.glide.Glide
import kotlin.jvm.internal.Ref

internal class ImagePageLoader(
    private val host: GalleryFragment,
    private val loadCallback: Ref.BooleanRef,
    private val countView: TextView,
    private val position: Int,
    private val pages: List<String>
) : ImageLoader<Any?> {

    override fun loadImage(view: ImageView?, image: Any?) {
        val imageUrl = image as String?
        // Only the first load switches the status bar and sets the counter
        if (!loadCallback.element) {
            GalleryFragment.setStatusBarColor(host, R.color.black_100)
            // The counter is one-based: position 0 of 12 pages shows "1/12".
            countView.text = "${position + 1}/${pages.size}"
            // The Ref is shared, so every later call holding it skips the block above.
            loadCallback.element = true
        }

        // A null view skips the load; requireContext throws if the fragment is detached.
        view?.let {
            Glide.with(host.requireContext()).load(imageUrl).apply(host.requestOptions).into(it)
        }
    }
}
