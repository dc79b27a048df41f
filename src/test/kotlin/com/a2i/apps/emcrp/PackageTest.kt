/*
 * Checks the package screens. The "Monitoring and Supervision" dashboard tile opens a selection
 * screen with goods, works and services panels, and a works entry there opens its details with an
 * indicator table. A package chosen from the drawer opens details that hide the table when the
 * package has no indicators. Screens are read through app.current, and their text through the text
 * helper.
 */
package com.a2i.apps.emcrp

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.home.NavChildClickListener
import com.a2i.apps.emcrp.ui.design.PackageSelectionFragment
import com.a2i.apps.emcrp.ui.package_dashboard.PackageDetailsFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PackageTest {
    @get:Rule
    val app = AppRule()

    /**
     * Reads the text of a TextView in the fragment's view as a String; it throws while the
     * fragment has no view.
     */
    private fun Fragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    @Test
    fun monitoringTileListsThePackagesByKindAndOpensOnesDetails() {
        val home = app.loginAndOpenHome()
        val tiles = home.findViewById<RecyclerView>(R.id.recyclerView)
        app.waitFor { (tiles.adapter?.itemCount ?: 0) > 0 }
        // Called so that the tiles are bound as children and the tile can be found by its title.
        tiles.laidOut()
        (0 until tiles.childCount).map { tiles.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.title).text == "Monitoring and Supervision" }.performClick()

        val selection = app.current(home) as PackageSelectionFragment
        assertEquals("Monitoring and Supervision", home.supportActionBar!!.title)
        // Each panel has its own recyclerView, so each list is found inside its panel's view.
        val panels = listOf(R.id.goods, R.id.work, R.id.service).map {
            selection.requireView().findViewById<View>(it).findViewById<RecyclerView>(R.id.recyclerView)
        }
        app.waitFor { panels[1].adapter!!.itemCount == 2 }
        // The wait is on the works panel; then the counts must be 1 goods, 2 works and 1 service.
        assertEquals(listOf(1, 2, 1), panels.map { it.adapter!!.itemCount })
        assertEquals("Works", selection.requireView().findViewById<View>(R.id.work).findViewById<TextView>(R.id.title).text.toString())
        val work = panels[1].laidOut()
        // A works row shows the code and the name joined by " - ".
        assertEquals("W-01 - Water points", work.getChildAt(0).findViewById<TextView>(R.id.name).text.toString())

        work.getChildAt(0).performClick()
        val details = app.current(home) as PackageDetailsFragment
        app.waitFor { details.text(R.id.componentName).isNotEmpty() }
        // The action bar title becomes "Package: " followed by the package name.
        assertEquals("Package: Water points", home.supportActionBar!!.title)
        assertEquals("Package W-01 Water points", details.text(R.id.packageName))
        assertEquals("Deep tube wells with platforms", details.text(R.id.packageDescription))
        assertEquals(View.VISIBLE, details.requireView().findViewById<View>(R.id.tableViewLayout).visibility)
        val table = details.requireView().findViewById<RecyclerView>(R.id.recyclerView).laidOut()
        assertEquals(2, table.adapter!!.itemCount)
        assertEquals("Tube wells installed", table.getChildAt(0).findViewById<TextView>(R.id.column1).text.toString())
    }

    @Test
    fun aDrawerPackageOpensItsDetailsWithoutAnIndicatorTableWhenItHasNone() {
        val home = app.loginAndOpenHome()
        val packages = home.headerList.indexOfFirst { it.menuName == "Packages" }
        // Child position 1 of the Packages group is its second child, "W-02 Latrines" in the
        // drawer data HomeTest checks. The parent view is passed as null.
        NavChildClickListener(home).onChildClick(null, null, packages, 1, 1)
        val details = app.current(home) as PackageDetailsFragment
        app.waitFor { details.text(R.id.componentName) == "Sanitation" }
        // Once the component name reads "Sanitation", the indicator table must be hidden.
        assertEquals(View.GONE, details.requireView().findViewById<View>(R.id.tableViewLayout).visibility)
    }
}
