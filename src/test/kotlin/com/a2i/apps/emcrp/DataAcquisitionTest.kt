/*
 * Drives the data-acquisition screens under Robolectric. Each test logs in through the AppRule,
 * moves HomeActivity to the list or to the create/edit form, then checks both the screen (toasts,
 * which fragment is current, bound rows) and the rows the DAO from HandoverRepository holds.
 * createEntry fills the form the way a user does, with a simulated GPS fix and a photo returned
 * from the image picker. localRow inserts rows straight into the DAO, so the list, edit, delete
 * and sync tests start from known data. The sync tests go through the list adapter's sync callback
 * and check WorkManager's unique "sync" work and the files the backend recorded.
 */
package com.a2i.apps.emcrp

import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkManager
import app.dao.DataAcquisition
import app.handover.HandoverRepository
import app.prefs.PreferenceStore
import com.a2i.apps.emcrp.ui.acquisition.DataAcquisitionListFragment
import com.a2i.apps.emcrp.ui.acquisition.DataAcquisitionUpsertFragment
import com.a2i.apps.emcrp.ui.home.HomeActivity
import com.esafirm.imagepicker.features.ImagePickerActivity
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DataAcquisitionTest {
    /**
     * A JUnit rule wraps every test, so each test gets this AppRule around it, and every helper
     * below goes through this one instance.
     */
    @get:Rule
    val app = AppRule()

    /**
     * A getter rather than a stored value, so each read returns the application of the test that
     * is running.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * Chooses the dropdown entry at position the way a tap would. setText with filtering off puts
     * the item's text in the field without opening the suggestion list. The click listener is then
     * called directly with null views and id 0, so this works only with listeners that read
     * nothing but the position.
     */
    private fun pick(view: AutoCompleteTextView, position: Int) {
        view.setText(view.adapter.getItem(position).toString(), false)
        view.onItemClickListener.onItemClick(null, null, position, 0)
    }

    /**
     * requireView throws while the fragment has no view, so call this only after the fragment is
     * shown.
     */
    private fun <T : View> Fragment.find(id: Int): T = requireView().findViewById(id)

    /** Opens the create form from the list's FAB and fills it the way a user does. */
    private fun createEntry(home: HomeActivity): DataAcquisitionUpsertFragment {
        // The list must be open first, because the FAB that opens the create form sits on the list
        // screen.
        home.navController.navigate(R.id.nav_dataAcquisition)
        app.current(home).find<View>(R.id.fab).performClick()
        // The FAB's navigation takes effect only after the main looper runs its queued work, so
        // the looper is idled before the current fragment is cast to the form.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val form = app.current(home) as DataAcquisitionUpsertFragment

        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The form registers its own GPS request. Waiting for it means the simulated fix below has
        // a listener to reach.
        app.waitFor { shadowOf(locationManager).getLocationRequests(LocationManager.GPS_PROVIDER).isNotEmpty() }
        // A fix at latitude 23.5 and longitude 90.25 should appear in the form as "23.5, 90.25",
        // which the first test compares against.
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 23.5; longitude = 90.25; time = System.currentTimeMillis()
        })
        app.waitFor { form.find<TextView>(R.id.gps).text.isNotEmpty() }

        // Picked in form order. In the first test these positions give upazila 31, area 312,
        // package 11 and title 101.
        pick(form.find(R.id.upazilaDropDown), 0)
        pick(form.find(R.id.areaDropDown), 1)
        pick(form.find(R.id.packageDropDown), 0)
        pick(form.find(R.id.titleDropDown), 0)
        form.find<TextView>(R.id.details).text = "Platform cracked"

        // The camera button must start ImagePickerActivity for a result. Robolectric records
        // started activities but does not launch them, so the intent is taken from the shadow and
        // the picker is built by hand.
        form.find<View>(R.id.cameraBtn).performClick()
        val pickerIntent = shadowOf(home).nextStartedActivityForResult
        assertEquals(ImagePickerActivity::class.java.name, pickerIntent.intent.component!!.className)
        val picker = Robolectric.buildActivity(ImagePickerActivity::class.java, pickerIntent.intent).setup().get()
        // The picker's content root is taken as a ListView and position 0 is clicked; the list
        // itself is the click target when no child is laid out. The picker's result intent is then
        // handed back to HomeActivity as RESULT_OK so the form receives the photo.
        val list = picker.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as android.widget.ListView
        list.performItemClick(list.getChildAt(0) ?: list, 0, 0)
        shadowOf(home).receiveResult(pickerIntent.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        return form
    }

    @Test
    fun createdEntryIsSavedForTheUserWithItsGpsAndPhoto() = runBlocking {
        // The stored row's imagePath must equal this file's absolute path.
        val photo = app.device("pump.jpg")
        val home = app.loginAndOpenHome()
        val form = createEntry(home)
        assertEquals("23.5, 90.25", form.find<TextView>(R.id.gps).text.toString())

        form.find<View>(R.id.saveBtn).performClick()
        app.waitFor { ShadowToast.getTextOfLatestToast() == "Successfully saved to database" }
        assertTrue(app.current(home) is DataAcquisitionListFragment)

        // The row is looked up for the userId in preferences. single() fails if the save stored no
        // row or more than one.
        val row = KoinContextHandler.get().get<HandoverRepository>().dataAcquisitionDao
            .getByUserId(PreferenceStore.pref.getInt("userId", 0)).single()
        assertEquals(31, row.upazilaId); assertEquals("Sadar", row.upazilaName)
        assertEquals(312, row.areaId); assertEquals("River Bank", row.areaName)
        assertEquals(11, row.packageId); assertEquals(101, row.titleId); assertEquals("Tube well installed", row.title)
        assertEquals("23.5, 90.25", row.gps); assertEquals("Platform cracked", row.details)
        assertEquals(photo.absolutePath, row.imagePath)
        // syncStatus 0 marks a row that has not been uploaded; the sync tests expect 1 after a
        // successful upload.
        assertEquals(0, row.syncStatus)
    }

    /**
     * Resolved from Koin on each access, so it always comes from the running test's Koin context.
     */
    private val repository get() = KoinContextHandler.get().get<HandoverRepository>()

    /**
     * Inserts a row straight through the DAO, bypassing the form, and returns the insert's result,
     * which the tests use as the row's uid. userId defaults to 1. imagePath can be changed on its
     * own while imagePathList keeps the photo. The fixed timeStampInsert keeps the date shown in
     * the list the same on every run.
     */
    private fun localRow(title: String, photo: File, userId: Int = 1, imagePath: String = photo.absolutePath) = runBlocking {
        repository.dataAcquisitionDao.insert(DataAcquisition(
            userId = userId, upazilaId = 31, upazilaName = "Sadar", areaId = 311, areaName = "Char Area",
            packageId = 11, packageName = "Water points", titleId = 101, title = title, gps = "23.5, 90.25",
            details = "Checked", imagePath = imagePath, imagePathList = "[\"${photo.absolutePath}\"]",
            timeStampInsert = 1_700_000_000_000))
    }

    private fun listFragment(home: HomeActivity): DataAcquisitionListFragment {
        home.navController.navigate(R.id.nav_dataAcquisition)
        val list = app.current(home) as DataAcquisitionListFragment
        // The wait ends when items are loaded or when the empty view is shown, so callers see a
        // finished load either way.
        app.waitFor { list.dataAdapter.itemCount > 0 || list.binding.emptyView.visibility == View.VISIBLE }
        return list
    }

    @Test
    fun localListShowsTheUsersRowsAndEditsAndDeletesThem() = runBlocking {
        val photo = app.device("pump.jpg")
        val home = app.loginAndOpenHome()
        val first = localRow("Tube well installed", photo)
        localRow("Platform built", photo)
        // This row belongs to userId 2, and the list must leave it out.
        localRow("Someone else's", photo, userId = 2)

        val list = listFragment(home)
        assertEquals(listOf("Tube well installed", "Platform built"), list.dataAdapter.items.map { it.title })
        val rows = list.binding.recyclerView
        // Robolectric does not run layout passes by itself, so the RecyclerView is measured and
        // laid out at a fixed size to bind its rows before they are read.
        rows.measure(0, 0); rows.layout(0, 0, 1080, 2000)
        assertEquals("Platform built", rows.getChildAt(1).findViewById<TextView>(R.id.title).text.toString())
        // Row 0's date text comes from the fixed timeStampInsert that localRow sets.
        assertEquals("2023-11-14", rows.getChildAt(0).findViewById<TextView>(R.id.timeStamp).text.toString())

        // The adapter callbacks are called directly instead of tapping the row buttons; the !!
        // fails the test if the fragment never set them.
        list.dataAdapter.onEditClick!!.invoke(list.dataAdapter.items[0], 0)
        val form = app.current(home) as DataAcquisitionUpsertFragment
        assertEquals("Sadar", form.find<TextView>(R.id.upazilaDropDown).text.toString())
        form.find<TextView>(R.id.details).text = "Checked again"
        form.find<View>(R.id.saveBtn).performClick()
        // The wait ends on either the update toast or the return to the list; the DAO check below
        // is what decides the test.
        app.waitFor { ShadowToast.getTextOfLatestToast() == "Successfully updated" || app.current(home) is DataAcquisitionListFragment }
        assertEquals("Checked again", repository.dataAcquisitionDao.getByUserId(1).first { it.uid == first }.details)

        val again = listFragment(home)
        // items[0] is "Tube well installed", so after the delete only "Platform built" must remain
        // for user 1.
        again.dataAdapter.onDeleteClick!!.invoke(again.dataAdapter.items[0], 0)
        app.waitFor { ShadowToast.getTextOfLatestToast() == "Successfully deleted" }
        assertEquals(listOf("Platform built"), repository.dataAcquisitionDao.getByUserId(1).map { it.title })
    }

    @Test
    fun aRecycledRowForAnEntryWithoutAPhotoDropsThePreviousPhoto() {
        val photo = app.device("pump.jpg")
        val home = app.loginAndOpenHome()
        localRow("Tube well installed", photo)
        // The second row gets a blank imagePath, unlike the first row.
        localRow("Platform built", photo, imagePath = "")
        val list = listFragment(home)
        val rows = list.binding.recyclerView.laidOut()
        val logo = rows.getChildAt(0).findViewById<ImageView>(R.id.logo)
        // Waits until the first row's photo has replaced the ic_file placeholder in its logo.
        app.waitFor { shadowOf(logo.drawable).createdFromResId != R.drawable.ic_file }

        // Binding row 0's holder to position 1 reproduces a holder reused for the second entry.
        // After the looper idles, the logo must be ic_file again and not the first row's photo.
        list.dataAdapter.onBindViewHolder(rows.getChildViewHolder(rows.getChildAt(0)), 1)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(R.drawable.ic_file, shadowOf(logo.drawable).createdFromResId)
    }

    @Test
    fun aPhotoTappedAwayTwiceQuicklyIsRemovedOnce() {
        app.device("pump.jpg")
        val form = createEntry(app.loginAndOpenHome())
        // The same remove button is clicked twice with no looper idle in between; the image list
        // must still end empty.
        val remove = form.find<RecyclerView>(R.id.recyclerView).laidOut().getChildAt(0).findViewById<View>(R.id.remove)
        remove.performClick()
        remove.performClick()
        assertEquals(emptyList<String>(), form.imageAdapter.getItemNames())
    }

    /**
     * Opens the list and fires the sync callback for the first row.
     */
    private fun sync(home: HomeActivity) {
        val list = listFragment(home)
        list.dataAdapter.onSyncClick!!.invoke(list.dataAdapter.items[0], 0)
    }

    @Test
    fun syncUploadsTheEntryWithItsPhotoAndMarksItSynced() = runBlocking {
        val photo = app.device("pump.jpg")
        val home = app.loginAndOpenHome()
        val uid = localRow("Tube well installed", photo)
        sync(home)

        app.waitFor { ShadowToast.getTextOfLatestToast() == "Data uploaded successfully" }
        assertEquals(1, repository.dataAcquisitionDao.getByUserId(1).single { it.uid == uid }.syncStatus)
        // The backend must hold exactly one file, under the key "uploads/1/image1.jpg".
        assertEquals(listOf("uploads/1/image1.jpg"), app.backend.acquisitions.files.keys.toList())
    }

    @Test
    fun aSecondSyncWhileTheFirstWaitsForTheNetworkIsUploadedToo() = runBlocking {
        val photo = app.device("pump.jpg")
        val home = app.loginAndOpenHome()
        localRow("Tube well installed", photo)
        localRow("Platform built", photo)
        // With the network held back, both sync taps are made. Two WorkInfos under the unique name
        // "sync" show that both requests were enqueued.
        app.waitingNetwork()
        val list = listFragment(home)
        list.dataAdapter.onSyncClick!!.invoke(list.dataAdapter.items[0], 0)
        list.dataAdapter.onSyncClick!!.invoke(list.dataAdapter.items[1], 1)
        app.waitFor { WorkManager.getInstance(context).getWorkInfosForUniqueWork("sync").get().size == 2 }

        app.networkBack()
        // The lambda given to waitFor is not a coroutine, so the DAO query runs in its own
        // runBlocking. Both rows must reach syncStatus 1.
        app.waitFor { runBlocking { repository.dataAcquisitionDao.getByUserId(1).all { it.syncStatus == 1 } } }
        assertEquals(2, app.backend.acquisitions.files.size)
    }

    @Test
    fun failedUploadKeepsTheEntryUnsynced() = runBlocking {
        val photo = app.device("pump.jpg")
        val home = app.loginAndOpenHome()
        val uid = localRow("Tube well installed", photo)
        // With the backend closed the upload fails: the user sees the connection message and the
        // row keeps syncStatus 0.
        app.backend.close()
        sync(home)

        app.waitFor { ShadowToast.getTextOfLatestToast() == "Sorry, please check your internet connection" }
        assertEquals(0, repository.dataAcquisitionDao.getByUserId(1).single { it.uid == uid }.syncStatus)
    }

    @Test
    fun validationStopsAtTheFirstMissingFieldInFormOrder() {
        app.device("pump.jpg")
        val home = app.loginAndOpenHome()
        home.navController.navigate(R.id.nav_dataAcquisition)
        app.current(home).find<View>(R.id.fab).performClick()
        val form = app.current(home) as DataAcquisitionUpsertFragment
        val save = form.find<View>(R.id.saveBtn)
        // Each step fills one more field and then taps save, and the toast must name the first
        // field still missing. Details of only spaces still give "Write details", so blank text
        // counts as missing. gps is checked before details.
        val steps = listOf<Pair<() -> Unit, String>>(
            {} to "Select upazila",
            { pick(form.find(R.id.upazilaDropDown), 0) } to "Select area",
            { pick(form.find(R.id.areaDropDown), 0) } to "Select package",
            { pick(form.find(R.id.packageDropDown), 1) } to "Select activity",
            { pick(form.find(R.id.titleDropDown), 0) } to "Retry gps location",
            { form.find<TextView>(R.id.gps).text = "23.5, 90.25" } to "Write details",
            { form.find<TextView>(R.id.details).text = "  " } to "Write details",
            { form.find<TextView>(R.id.details).text = "Done" } to "Add image"
        )
        // The steps build on each other, so each expected toast also shows that every earlier
        // field passed.
        for ((fill, message) in steps) {
            fill()
            save.performClick()
            assertEquals(message, ShadowToast.getTextOfLatestToast())
        }
        // Even the last step stops at "Add image", so nothing may be stored for user 1.
        assertEquals(0, runBlocking { repository.dataAcquisitionDao.getByUserId(1).size })
    }
}
