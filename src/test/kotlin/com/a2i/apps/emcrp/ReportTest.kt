/*
 * Opens the report dashboard with navigation arguments and checks four things: category chips that
 * reload the rows, the dashboard id choosing what is fetched, each row's download or open action
 * through a snackbar, and a date filter with a clear button. The helpers navigate with a
 * dashboardId and an id, and read the third column of every laid-out row. They also read, or act
 * on, the latest snackbar after idling the main looper.
 */
package com.a2i.apps.emcrp

import android.Manifest
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.a2i.apps.emcrp.ui.home.HomeActivity
import com.a2i.apps.emcrp.ui.report.ReportDashboardFragment
import java.io.File
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment

@RunWith(RobolectricTestRunner::class)
class ReportTest {
    @get:Rule
    val app = AppRule()

    /**
     * Navigates with the arguments the screen reads: dashboardId chooses the kind of report, id
     * the category or package, and title the heading. The fragment returned is the one the nav
     * host shows afterwards.
     */
    private fun report(home: HomeActivity, dashboardId: Int, id: Int): ReportDashboardFragment {
        home.navController.navigate(R.id.nav_report, bundleOf("dashboardId" to dashboardId, "id" to id, "title" to "Report"))
        return app.current(home) as ReportDashboardFragment
    }

    private fun rows(fragment: Fragment) = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)

    /**
     * Only rows that have been laid out have child views, so the list is laid out first. column3
     * holds each report's name.
     */
    private fun names(fragment: Fragment): List<String> = rows(fragment).laidOut().let { list ->
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.column3).text.toString() }
    }

    /** The snackbar's text, and its action clicked when asked. */
    private fun snackbar(home: HomeActivity, click: Boolean = false): String {
        // Idling runs the messages queued on the main thread, so a snackbar shown by a click is in
        // the view tree before its text is read.
        shadowOf(Looper.getMainLooper()).idle()
        val text = home.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString()
        if (click) home.findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
        return text
    }

    @Test
    fun reportDashboardShowsTheFirstCategoryAndReloadsOnAChip() {
        val home = app.loginAndOpenHome()
        // Dashboard 5 with id 11 lists the first category's two reports.
        val fragment = report(home, 5, 11)
        app.waitFor { rows(fragment).adapter!!.itemCount == 2 }
        assertEquals(listOf("Monthly progress, January", "Monthly progress, February"), names(fragment))
        assertEquals(View.VISIBLE, fragment.requireView().findViewById<View>(R.id.filterLayout).visibility)

        val chips = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerViewCategory).laidOut()
        assertEquals(2, chips.adapter!!.itemCount)
        // The first chip's count is 2, the number of reports in that category.
        assertEquals("2", chips.getChildAt(0).findViewById<TextView>(R.id.countTV).text.toString())
        chips.getChildAt(1).performClick()
        app.waitFor { rows(fragment).adapter!!.itemCount == 1 }
        assertEquals(listOf("Quarterly expenditure"), names(fragment))

        // Back from another screen, the new view shows the categories again.
        home.navController.navigate(R.id.nav_dataAcquisition)
        app.current(home)
        home.navController.popBackStack()
        app.waitFor { fragment.requireView().findViewById<RecyclerView>(R.id.recyclerViewCategory).adapter!!.itemCount == 2 }
    }

    @Test
    fun theDashboardIdChoosesTheFetch() {
        val home = app.loginAndOpenHome()
        // The dashboard's GIS tile opens the report screen as dashboard 6.
        val tiles = home.findViewById<RecyclerView>(R.id.recyclerView)
        app.waitFor { (tiles.adapter?.itemCount ?: 0) > 0 }
        tiles.laidOut()
        (0 until tiles.childCount).map { tiles.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.title).text == "GIS Dashboard" }.performClick()
        val gis = app.current(home) as ReportDashboardFragment
        app.waitFor { rows(gis).adapter!!.itemCount == 1 }
        assertEquals(listOf("Coastal water points"), names(gis))

        // Dashboard 0 with id 11 lists W-01 drawings. filterLayout, shown on dashboard 5, is GONE
        // here.
        val packageReport = report(home, 0, 11)
        app.waitFor { rows(packageReport).adapter!!.itemCount == 1 }
        assertEquals(listOf("W-01 drawings"), names(packageReport))
        assertEquals(View.GONE, packageReport.requireView().findViewById<View>(R.id.filterLayout).visibility)
    }

    @Test
    fun aRowsFileIsOfferedForDownloadOrOpenedWhenItIsThere() {
        val home = app.loginAndOpenHome()
        val fragment = report(home, 5, 11)
        app.waitFor { rows(fragment).adapter!!.itemCount == 2 }
        // The first row is kept and its view button is clicked three times. Each click shows a
        // snackbar whose action decides what happens, so every step reads the snackbar and clicks
        // its action.
        val first = rows(fragment).laidOut().getChildAt(0)

        // Without the storage permission, Download asks for it and fetches nothing yet.
        first.findViewById<View>(R.id.viewBtn).performClick()
        assertEquals("File not found in sdcard, do you want to download now?", snackbar(home, click = true))
        // Robolectric's DownloadManager shadow records enqueued requests instead of downloading.
        // That lets the test count them and read their URIs.
        val downloads = RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(home).lastRequestedPermission.requestedPermissions.single())
        // There are zero requests, because the action only asked for the permission.
        assertEquals(0, shadowOf(downloads).requestCount)

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        first.findViewById<View>(R.id.viewBtn).performClick()
        snackbar(home, click = true)
        // With the permission granted, the same action enqueues the row's file URL as request 0.
        val request = shadowOf(downloads).getRequest(0)
        assertEquals("https://portal.example/reports/progress-2024-01.pdf", shadowOf(request).uri.toString())

        // The device's Downloads folder lies on its external storage, as on a phone.
        val downloadsFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        ShadowEnvironment.setExternalStorageDirectory(downloadsFolder.parentFile!!.toPath())
        val folder = File(downloadsFolder,
            RuntimeEnvironment.getApplication().getString(R.string.app_name_folder)).apply { mkdirs() }
        // The file is named after the last segment of the row's URL and placed in the app's folder
        // under Downloads. Once it exists, the snackbar offers to open it instead.
        File(folder, "progress-2024-01.pdf").writeText("%PDF")
        first.findViewById<View>(R.id.viewBtn).performClick()
        assertEquals("Open file from sdcard", snackbar(home, click = true))
        // The file goes to a viewer as a content URI under the app's FileProvider authority, not
        // as a file path.
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("content", opened.data!!.scheme)
        assertEquals("com.a2i.apps.emcrp.fileprovider", opened.data!!.authority)

        // downloadBtn on the second row starts the download straight away. The snackbar only
        // reports it, and its URL becomes request 1.
        rows(fragment).laidOut().getChildAt(1).findViewById<View>(R.id.downloadBtn).performClick()
        assertEquals("Downloading file", snackbar(home))
        assertEquals("https://portal.example/reports/progress-2024-02.pdf", shadowOf(shadowOf(downloads).getRequest(1)).uri.toString())
    }

    @Test
    fun theDateFilterNarrowsTheReportAndClearResetsIt() {
        // TimeZone.setDefault changes the zone for the whole JVM. The old zone is restored in
        // finally, even when an assertion fails, so later tests run in their usual zone.
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        try { dateFilter() } finally { TimeZone.setDefault(zone) }
    }

    private fun dateFilter() {
        val fragment = report(app.loginAndOpenHome(), 5, 11)
        app.waitFor { rows(fragment).adapter!!.itemCount == 2 }
        fragment.requireView().findViewById<View>(R.id.dateTV).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // On a device west of UTC the user picks 29 February 2024, which the picker gives as its
        // UTC midnight, and confirms.
        val picker = fragment.parentFragmentManager.findFragmentByTag("Picker")!!
        // The picker's listeners are read from its private field and called directly, in place of
        // a tap on its confirm button. getDeclaredField throws if the picker class has no field by
        // that name.
        val listeners = picker.javaClass.getDeclaredField("onPositiveButtonClickListeners").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        (listeners.get(picker) as Set<com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener<Long>>)
            .forEach { it.onPositiveButtonClick(1_709_164_800_000) }
        // 1_709_164_800_000 ms is 2024-02-29 00:00 UTC, which is 19:00 on 28 February in New York.
        // Expecting 2024-02-29 means the screen turns the value into a date in UTC, not in the
        // device's zone.
        assertEquals("2024-02-29", fragment.requireView().findViewById<TextView>(R.id.dateTV).text.toString())

        fragment.requireView().findViewById<View>(R.id.searchBtn).performClick()
        // Search applies the chosen date, and only the February report of the two matches it.
        app.waitFor { rows(fragment).adapter!!.itemCount == 1 }
        assertEquals(listOf("Monthly progress, February"), names(fragment))

        fragment.requireView().findViewById<View>(R.id.clearBtn).performClick()
        // Clear empties the date field and reloads the two unfiltered reports.
        app.waitFor { rows(fragment).adapter!!.itemCount == 2 }
        assertEquals("", fragment.requireView().findViewById<TextView>(R.id.dateTV).text.toString())
    }
}
