/*
 * Exercises the submissions a user has uploaded. They are seeded straight into the backend's
 * acquisition store, as the upload worker would send them, and the test then drives the list, the
 * read-only view, the edit form and their dialogs. Entries are opened by invoking the list
 * adapter's listeners directly, and each step waits for the screen or backend state it expects. Of
 * the two users the store is called as, only supervisor carries approve_data.
 */
package com.a2i.apps.emcrp

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.work.WorkManager
import app.acquisition.AddRecommendationFragment
import com.a2i.apps.emcrp.backend.Multipart
import com.a2i.apps.emcrp.ui.acquisition.DataAcquisitionUpsertFragment
import com.a2i.apps.emcrp.ui.home.HomeActivity
import com.a2i.apps.emcrp.ui.my_acquisition.MyDataAcquisitionFragment
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The user's uploaded submissions: list, show, approve, delete, recommend and edit. */
@RunWith(RobolectricTestRunner::class)
class SubmissionsTest {
    @get:Rule
    val app = AppRule()

    private val officer = JsonParser.parseString("""{"id": 1, "name": "Field Officer"}""").asJsonObject
    private val supervisor = JsonParser.parseString("""{"id": 2, "name": "Certificate Supervisor", "approve_data": true}""").asJsonObject

    /**
     * A plain form field: the null filename marks it as text, the way Backend tells fields from
     * photos, which are the parts with a filename.
     */
    private fun text(name: String, value: String) = Multipart.Part(name, null, value.toByteArray())

    /** An entry as the upload worker sends it, with one photo. */
    private fun uploaded(title: Int, date: String, by: JsonObject = officer) = app.backend.acquisitions.upload(by, listOf(
        text("district_id", "31"), text("area_id", "311"), text("component_id", "11"), text("data_input_title_id", "$title"),
        text("description", "Checked"), text("location", "23.5, 90.25"), text("date", date),
        Multipart.Part("image_1", "image1.jpg", byteArrayOf(1, 2, 3))))

    private fun submissions(home: HomeActivity, count: Int): MyDataAcquisitionFragment {
        home.navController.navigate(R.id.nav_myDataAcquisition)
        val list = app.current(home) as MyDataAcquisitionFragment
        // Returns only once the adapter holds the expected number of entries, so callers can index
        // items straight away.
        app.waitFor { list.dataAdapter.itemCount == count }
        return list
    }

    private fun Fragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    @Test
    fun submissionsListWithDateFilterApprovalMarkAndEditOnlyWhereAllowed() {
        uploaded(101, "2024-01-10")
        uploaded(102, "2024-03-05")
        // Approving entry 2 (the second upload) as the supervisor makes it the one row without an
        // edit action.
        app.backend.acquisitions.approve(supervisor, 2)
        val list = submissions(app.loginAndOpenHome(), 2)

        assertEquals(listOf("Tube well installed", "Platform built"), list.dataAdapter.items.map { it.dataInputTitle.title })
        val rows = list.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        // A RecyclerView creates child views only during layout, so the list is measured and laid
        // out by hand at a phone-like size before its rows are read.
        rows.measure(0, 0); rows.layout(0, 0, 1080, 2000)
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById<View>(R.id.actionEdit).visibility)
        assertEquals(View.GONE, rows.getChildAt(1).findViewById<View>(R.id.actionEdit).visibility)
        assertEquals("2024-03-05", rows.getChildAt(1).findViewById<TextView>(R.id.timeStamp).text.toString())

        val search = list.requireView().findViewById<View>(R.id.searchBtn)
        // With only a start date, search shows no filter: clearBtn stays GONE. Once both dates are
        // set, only 2024-03-05 falls inside March.
        list.fromDate = "2024-03-01"
        search.performClick()
        assertEquals(View.GONE, list.requireView().findViewById<View>(R.id.clearBtn).visibility)
        list.toDate = "2024-03-31"
        search.performClick()
        app.waitFor { list.dataAdapter.itemCount == 1 }
        assertEquals("Platform built", list.dataAdapter.items.single().dataInputTitle.title)

        // Clear empties the dates and restores both entries.
        list.requireView().findViewById<View>(R.id.clearBtn).performClick()
        app.waitFor { list.dataAdapter.itemCount == 2 }
        assertEquals("", list.fromDate)
    }

    private fun show(home: HomeActivity, count: Int, index: Int): DataAcquisitionUpsertFragment {
        val list = submissions(home, count)
        // Calls the adapter's show listener as a tap on the row would. It then waits until the
        // form's details field is filled, which shows the entry has loaded.
        list.dataAdapter.showListener!!.invoke(list.dataAdapter.items[index], index)
        val form = app.current(home) as DataAcquisitionUpsertFragment
        app.waitFor { form.text(R.id.details).isNotEmpty() }
        return form
    }

    /**
     * Clicks the positive button of the newest AlertDialog, the confirmation shown before approve
     * and delete.
     */
    private fun confirmDialog() = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

    @Test
    fun anApproverSeesASubmissionReadOnlyRecommendsAndApprovesIt() {
        uploaded(101, "2024-01-10")
        // Logs in as the supervisor, the account with approve_data.
        val home = app.loginAndOpenHome("supervisor@example.org", "secret34")
        val form = show(home, 1, 0)

        assertEquals("Sadar", form.text(R.id.upazilaDropDown))
        assertEquals("Char Area", form.text(R.id.areaDropDown))
        assertEquals("Water points", form.text(R.id.packageDropDown))
        assertEquals("Tube well installed", form.text(R.id.titleDropDown))
        assertEquals("23.5, 90.25", form.text(R.id.gps))
        // The view is read-only: details is disabled, and actionLayout2, which holds the
        // approver's buttons, is visible.
        assertFalse(form.requireView().findViewById<View>(R.id.details).isEnabled)
        assertTrue(form.imageAdapter.getItemNames().single().endsWith("uploads/1/image1.jpg"))
        assertEquals(View.VISIBLE, form.requireView().findViewById<View>(R.id.actionLayout2).visibility)

        form.requireView().findViewById<View>(R.id.addRecommendationBtn).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val sheet = form.childFragmentManager.findFragmentByTag(AddRecommendationFragment.className) as AddRecommendationFragment
        // Saving an empty recommendation only shows a toast. The text is then set on the sheet's
        // binding and saved again.
        sheet.binding!!.saveBtn.performClick()
        assertEquals("Write recommendation", ShadowToast.getTextOfLatestToast())
        sheet.binding!!.recommendationET.setText("Raise the platform")
        sheet.binding!!.saveBtn.performClick()
        app.waitFor { ShadowToast.getTextOfLatestToast() == "Recommendation added successfully" }
        val recommendations = form.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerViewRecommendation)
        app.waitFor { recommendations.adapter!!.itemCount == 1 }

        form.requireView().findViewById<View>(R.id.approveBtn).performClick()
        confirmDialog()
        app.waitFor { ShadowToast.getTextOfLatestToast() == "Approved successfully" }
        assertTrue(app.current(home) is MyDataAcquisitionFragment)
        // is_publish 1 in the backend's list is what the approval recorded.
        assertEquals(1, app.backend.acquisitions.list(supervisor, JsonObject()).asJsonObject
            .getAsJsonArray("image_list").single().asJsonObject["is_publish"].asInt)
    }

    @Test
    fun anApproverDeletesASubmission() {
        uploaded(101, "2024-01-10")
        uploaded(102, "2024-01-11")
        val home = app.loginAndOpenHome("supervisor@example.org", "secret34")
        // Opens the second entry (title 102). After the delete, only 101 is left in the backend.
        val form = show(home, 2, 1)
        form.requireView().findViewById<View>(R.id.deleteBtn).performClick()
        confirmDialog()
        app.waitFor { app.current(home) is MyDataAcquisitionFragment }
        assertEquals(listOf(101), app.backend.acquisitions.list(supervisor, JsonObject()).asJsonObject
            .getAsJsonArray("image_list").map { it.asJsonObject["data_input_title_id"].asInt })
    }

    @Test
    fun editingASubmissionUploadsTheChange() {
        app.validatedNetwork()
        uploaded(101, "2024-01-10")
        val home = app.loginAndOpenHome()
        val list = submissions(home, 1)
        // The edit listener opens the same form with saveEditBtn shown. The wait on Checked means
        // the entry's description has loaded.
        list.dataAdapter.editListener!!.invoke(list.dataAdapter.items[0], 0)
        val form = app.current(home) as DataAcquisitionUpsertFragment
        app.waitFor { form.text(R.id.details) == "Checked" }
        assertEquals("Sadar", form.text(R.id.upazilaDropDown))
        assertEquals(View.VISIBLE, form.requireView().findViewById<View>(R.id.saveEditBtn).visibility)

        form.requireView().findViewById<TextView>(R.id.details).text = "Checked twice"
        form.requireView().findViewById<View>(R.id.saveEditBtn).performClick()
        app.waitFor { ShadowToast.getTextOfLatestToast() == "Data updated successfully" }
        assertTrue(app.current(home) is MyDataAcquisitionFragment)
        // edit returns a Result, and getOrThrow turns a refusal into an exception. The description
        // read back is the saved change.
        assertEquals("Checked twice", app.backend.acquisitions.edit(officer, 1).getOrThrow()!!.asJsonObject["description"].asString)
    }

    @Test
    fun anEditSavedWhileAnEarlierOneWaitsForTheNetworkIsUploadedToo() {
        uploaded(101, "2024-01-10")
        uploaded(102, "2024-01-11")
        val home = app.loginAndOpenHome()
        app.waitingNetwork()
        // Both entries are edited in turn, each from a freshly opened list.
        for (index in 0..1) {
            val list = submissions(home, 2)
            list.dataAdapter.editListener!!.invoke(list.dataAdapter.items[index], index)
            val form = app.current(home) as DataAcquisitionUpsertFragment
            app.waitFor { form.text(R.id.details) == "Checked" }
            form.requireView().findViewById<TextView>(R.id.details).text = "Checked again"
            form.requireView().findViewById<View>(R.id.saveEditBtn).performClick()
            if (index == 0) home.navController.popBackStack()
        }
        // Two work entries under the unique name sync mean both saves are queued, the second not
        // displacing the first. get() blocks on the future that WorkManager returns.
        app.waitFor { WorkManager.getInstance(home).getWorkInfosForUniqueWork("sync").get().size == 2 }

        app.networkBack()
        // Once networkBack is called, both queued edits must reach the backend.
        app.waitFor { (1..2).all { app.backend.acquisitions.edit(officer, it).getOrThrow()!!.asJsonObject["description"].asString == "Checked again" } }
    }
}
