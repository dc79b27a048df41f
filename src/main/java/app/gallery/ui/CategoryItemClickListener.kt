/*
 * Handles a pick in the category drop-down. It stores the picked category's id as the fragment's
 * page index and asks the fragment's view model to load that category's gallery.
 */
package app.gallery.ui

import android.view.View
import android.widget.AdapterView
import com.a2i.apps.emcrp.ui.gallery.GalleryFragment
import app.gallery.model.GalleryCategory
import timber.log.Timber

internal class CategoryItemClickListener(
    private val galleryFragment: GalleryFragment,
    private val categories: List<GalleryCategory>
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        Timber.d("onItemClickListener categoryDropDown position $position")
        // The position indexes this list directly, so the drop-down must list categories in the
        // same order.
        galleryFragment.pageIndex = categories[position].id
        galleryFragment.viewModel.fetchGalleryInfo(galleryFragment.pageIndex)
    }
}
