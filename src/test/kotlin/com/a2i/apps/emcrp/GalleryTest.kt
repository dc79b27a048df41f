/*
 * Checks the gallery opened from the drawer. The grid's item count changes with the chosen
 * category, and so does the page index. Tapping an item opens a viewer dialog that shows a
 * position counter and changes the status bar colour while it is open. The category dropdown is
 * filled again after the user returns from another screen. The dialog's views are found by walking
 * its decor view, because the fragment's view does not contain them.
 */
package com.a2i.apps.emcrp

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.home.NavGroupClickListener
import com.a2i.apps.emcrp.ui.gallery.GalleryFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class GalleryTest {
    @get:Rule
    val app = AppRule()

    /**
     * Depth-first search for a TextView with the given id. It returns the first match in child
     * order, recurses only into ViewGroups, and returns null when nothing matches.
     */
    private fun findText(view: View, id: Int): TextView? = when {
        view.id == id && view is TextView -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), id) }
        else -> null
    }

    @Test
    fun galleryFiltersByCategoryAndOpensTheViewerWithACounter() {
        val home = app.loginAndOpenHome()
        // The gallery is the drawer group whose id is 6. Its index in headerList is the group
        // position the listener takes, and the parent view is passed as null.
        val group = home.headerList.indexOfFirst { it.id == 6 }
        NavGroupClickListener(home).onGroupClick(null, null, group, group.toLong())
        val gallery = app.current(home) as GalleryFragment
        val grid = gallery.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        app.waitFor { grid.adapter!!.itemCount == 3 }

        val categories = gallery.requireView().findViewById<AutoCompleteTextView>(R.id.categoryDropDown)
        // The dropdown offers two categories. With none chosen the grid shows 3 items; choosing
        // position 1 narrows it to 1 and must set pageIndex to 2.
        assertEquals(2, categories.adapter.count)
        categories.onItemClickListener.onItemClick(null, null, 1, 1)
        app.waitFor { grid.adapter!!.itemCount == 1 }
        assertEquals(2, gallery.pageIndex)

        categories.onItemClickListener.onItemClick(null, null, 0, 0)
        app.waitFor { grid.adapter!!.itemCount == 2 }
        // The grid is laid out at a fixed size so its two children exist. Tapping the second opens
        // the viewer with "2/2", item two of two.
        grid.measure(0, 0); grid.layout(0, 0, 1080, 2000)
        grid.getChildAt(1).performClick()
        val viewer = ShadowDialog.getLatestDialog()
        val content = viewer.window!!.decorView
        assertEquals("2/2", findText(content, R.id.countTV)!!.text.toString())
        // While the viewer is open the status bar is black_100; dismissing it and idling the
        // looper must bring back colorPrimaryDark.
        assertEquals(ContextCompat.getColor(home, R.color.black_100), home.window.statusBarColor)

        viewer.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ContextCompat.getColor(home, R.color.colorPrimaryDark), home.window.statusBarColor)

        // Back from another screen, the new dropdown offers the categories again.
        home.navController.navigate(R.id.nav_dataAcquisition)
        app.current(home)
        home.navController.popBackStack()
        // The dropdown is looked up again on every check, because the one that must offer the two
        // categories is the dropdown in the gallery's view after popping back.
        app.waitFor { gallery.requireView().findViewById<AutoCompleteTextView>(R.id.categoryDropDown).adapter?.count == 2 }
    }
}
