/*
 * Drives the procurement dashboard from the home screen's tile through the type list, the package
 * table and the pie chart. It then checks that the fragment, kept on the back stack, lists its
 * types again when its view returns. Each step waits for the adapters to fill before asserting.
 */
package com.a2i.apps.emcrp

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.a2i.apps.emcrp.ui.procurement.ProcurementDashboardFragment
import com.github.mikephil.charting.charts.PieChart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProcurementTest {
    @get:Rule
    val app = AppRule()

    @Test
    fun procurementShowsTheTypesThenTheTappedTypesPackagesTableAndChart() {
        val home = app.loginAndOpenHome()
        val tiles = home.findViewById<RecyclerView>(R.id.recyclerView)
        // The tile list fills only after its data arrive. Laying it out then creates the child
        // views that the title search below walks.
        app.waitFor { (tiles.adapter?.itemCount ?: 0) > 0 }
        tiles.laidOut()
        (0 until tiles.childCount).map { tiles.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.title).text == "Procurement Dashboard" }.performClick()
        val screen = app.current(home) as ProcurementDashboardFragment
        val view = screen.requireView()
        val types = view.findViewById<RecyclerView>(R.id.recyclerViewType)
        val table = view.findViewById<RecyclerView>(R.id.recyclerView)
        // There are three types, and the first one (Goods) is selected at start. Its single
        // package fills the table, and its name is the chart's centre text.
        app.waitFor { types.adapter!!.itemCount == 3 }
        assertEquals("Goods", view.findViewById<TextView>(R.id.typeName).text.toString())
        assertEquals(1, table.adapter!!.itemCount)
        val chart = view.findViewById<PieChart>(R.id.pieChart)
        assertEquals("Goods", chart.centerText.toString())

        // Tapping the second type reloads the table for it. The wait is on two rows because Works
        // has two packages, and its chart slices are labelled Contracted and Tendering.
        types.laidOut().getChildAt(1).performClick()
        app.waitFor { table.adapter!!.itemCount == 2 }
        assertEquals("Works", view.findViewById<TextView>(R.id.typeName).text.toString())
        assertEquals(listOf("Contracted", "Tendering"), chart.data.dataSet.entries.map { it.label })
        table.laidOut()
        assertEquals("W-02", table.getChildAt(1).findViewById<TextView>(R.id.column1).text.toString())

        // The third type has no packages, so the screen shows its empty view instead of rows.
        types.getChildAt(2).performClick()
        app.waitFor { view.findViewById<View>(R.id.emptyView).visibility == View.VISIBLE }

        // tableView and graphView switch the chart block between INVISIBLE and VISIBLE.
        view.findViewById<View>(R.id.tableView).performClick()
        assertEquals(View.INVISIBLE, view.findViewById<View>(R.id.graphViewLayout).visibility)
        view.findViewById<View>(R.id.graphView).performClick()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.graphViewLayout).visibility)

        // Back from another screen, the new view lists the types again.
        home.navController.navigate(R.id.nav_dataAcquisition)
        app.current(home)
        home.navController.popBackStack()
        // This checks identity, not equality. The same fragment object comes back from the back
        // stack while its view is new, so the wait reads requireView() afresh rather than the old
        // types list.
        assertTrue(app.current(home) === screen)
        app.waitFor { screen.requireView().findViewById<RecyclerView>(R.id.recyclerViewType).adapter!!.itemCount == 3 }
    }
}
