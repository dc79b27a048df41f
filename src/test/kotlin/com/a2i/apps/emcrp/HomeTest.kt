/*
 * Checks what HomeActivity shows after login: the user name, the drawer groups and the children of
 * Packages, nine dashboard tiles, and the lookup lists it caches in PreferenceStore. It also
 * checks the toast for a tile that has no screen, and the About page filled from the backend. Each
 * test waits for the loads to finish before it asserts.
 */
package com.a2i.apps.emcrp

import android.view.View
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.home.NavGroupClickListener
import app.prefs.PreferenceStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @get:Rule
    val app = AppRule()

    @Test
    fun homeShowsTheDrawerMenuAndTheDashboardTilesAndCachesTheLookupLists() {
        val home = app.loginAndOpenHome()
        val tiles = home.findViewById<RecyclerView>(R.id.recyclerView)
        // Waiting for the assignUserDataLists key as well as the tiles lets the preference checks
        // below run after the lists are stored.
        app.waitFor { (tiles.adapter?.itemCount ?: 0) == 9 && PreferenceStore.pref.contains("assignUserDataLists") }

        assertEquals("Field Officer", home.findViewById<TextView>(R.id.userName).text.toString())
        assertEquals(listOf("Dashboard", "Data Acquisition", "My Data Acquisition", "Handover Certificate", "Packages", "Gallery", "About"),
            home.headerList.map { it.menuName })
        // headerList[4] is the "Packages" group. childList is keyed by that header object, not by
        // its index.
        assertEquals(listOf("W-01 Water points", "W-02 Latrines"), home.childList[home.headerList[4]]!!.map { it.menuName })
        // With no group expanded, the expandable list's adapter counts only the groups, so 7
        // equals the number of headers.
        assertEquals(7, home.findViewById<ExpandableListView>(R.id.menuList).adapter.count)

        val prefs = PreferenceStore.pref
        for (key in listOf("certificateTypes", "ownershipsLists", "unionsLists", "villagesLists",
                "landAndAreaLists", "waterPointTypes", "upazilasLists")) {
            // The key is the assertion message, so a failure names the list that was empty.
            assertTrue(key, prefs.getString(key, "")!!.isNotEmpty())
        }
        // Only active entries are cached; the seed's inactive ones stay out.
        assertTrue(prefs.getString("villagesLists", "")!!.contains("East Para"))
        assertTrue(!prefs.getString("villagesLists", "")!!.contains("West Para"))
        // The assigned-user list is stored even when it is empty, as the JSON array "[]".
        assertTrue(prefs.getString("assignUserDataLists", "") == "[]")
    }

    @Test
    fun unknownTileSaysUnderDevelopment() {
        val home = app.loginAndOpenHome()
        val tiles = home.findViewById<RecyclerView>(R.id.recyclerView)
        app.waitFor { (tiles.adapter?.itemCount ?: 0) == 9 }
        // Laid out 4000 px tall so that all nine tiles are bound as children and "Training" can be
        // found among them.
        tiles.measure(0, 0); tiles.layout(0, 0, 1080, 4000)
        val training = (0 until tiles.childCount).map { tiles.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.title).text == "Training" }
        training.performClick()
        assertEquals("Under Development", ShadowToast.getTextOfLatestToast())
        // The tap must not navigate, so the current destination stays the dashboard.
        assertEquals(R.id.nav_dashboard, home.navController.currentDestination!!.id)
    }

    @Test
    fun aboutFromTheDrawerShowsTheBackendsText() {
        val home = app.loginAndOpenHome()
        val about = home.headerList.indexOfFirst { it.menuName == "About" }
        home.binding.menuList.expandGroup(about)
        // Unlike the gallery click, this one passes the real menu list after expanding the About
        // group. It must land on nav_about.
        NavGroupClickListener(home).onGroupClick(home.binding.menuList, null, about, about.toLong())
        assertEquals(R.id.nav_about, home.navController.currentDestination!!.id)

        // The body text arrives later from the backend. The safe calls let the check run before
        // the body view exists, and the progress bar must be gone once the text is shown.
        app.waitFor { home.findViewById<TextView>(R.id.body)?.text?.isNotEmpty() == true }
        assertEquals("Field data collection for the water and sanitation recovery project.",
            home.findViewById<TextView>(R.id.body).text.toString())
        assertEquals(View.GONE, home.findViewById<View>(R.id.progressBar).visibility)
    }
}
