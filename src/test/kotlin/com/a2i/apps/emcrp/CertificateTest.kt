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
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.certificate.dao.CertificateData
import app.handover.HandoverRepository
import app.prefs.PreferenceStore
import com.a2i.apps.emcrp.ui.certificate.admin.HandoverCertificateListsFragment
import com.a2i.apps.emcrp.ui.certificate.admin.HandoverCertificateUpsertFragment
import com.a2i.apps.emcrp.ui.home.HomeActivity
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
class CertificateTest {
    /**
     * A new AppRule per test, so each test gets its own backend; app.backend.certificateFiles is
     * how the upload tests see what arrived.
     */
    @get:Rule
    val app = AppRule()

    /**
     * These are getters, so each read resolves against whichever Koin context is running at that
     * moment; AppRule stops that context after every test.
     */
    private val context get() = RuntimeEnvironment.getApplication()
    private val repository get() = KoinContextHandler.get().get<HandoverRepository>()
    private val dao get() = repository.handoverCertificateDao

    /** Home after login, once the dashboard has cached the lookup lists the form offers. */
    private fun home(email: String = "officer@example.org", password: String = "secret12"): HomeActivity {
        val home = app.loginAndOpenHome(email, password)
        // The list and form read the district list and the stored "assignUserDataLists" from
        // PreferenceStore, so returning before both exist would open screens with empty lookups or
        // an empty assigned tab.
        app.waitFor { PreferenceStore.getDistrictsLists().isNotEmpty() && PreferenceStore.pref.contains("assignUserDataLists") }
        return home
    }

    private fun list(home: HomeActivity): HandoverCertificateListsFragment {
        // current() idles the main looper and returns the nested primary navigation fragment; the
        // cast throws if another screen is showing.
        home.navController.navigate(R.id.nav_handover_certificate)
        return app.current(home) as HandoverCertificateListsFragment
    }

    private fun pick(form: Fragment, id: Int, name: String) {
        val view = form.requireView().findViewById<AutoCompleteTextView>(id)
        // Takes the first adapter position whose toString equals name, so a missing name throws
        // NoSuchElementException; e.g. adapter entries [X, Coastal] with name "Coastal" give
        // position 1.
        val position = (0 until view.adapter.count).first { view.adapter.getItem(it).toString() == name }
        // With filter false, setText puts the name into the field without starting the dropdown's
        // filtering.
        view.setText(name, false)
        // setText alone fires no selection, so the click listener is called by hand with a null
        // parent and view and the found position; the form's listener must work from the position.
        view.onItemClickListener.onItemClick(null, null, position, 0)
    }

    private fun Fragment.input(id: Int) = requireView().findViewById<TextView>(id)

    /**
     * Every field is filled with the seed lookup names (Coastal, Sadar, East Para and so on). uuid
     * 0 lets the database pick the key, and insert returns it (see editingAnOwnRecordUpdatesIt).
     * imagePathList is a JSON array string: "[]" without a photo, otherwise a one-element array
     * holding the path.
     */
    private fun row(userId: Int, id: String = "0", uuid: Long = 0, photo: String = "") = CertificateData(
        uuid = uuid, userId = userId, id = id, geoCode = "2024011104170230001", type = "tube_well", typeName = "Tube well",
        year = 2024, cAreaLandTypeId = 1, cAreaLandTypeName = "Public land", cOwnerId = 1, cOwnerName = "Community",
        cWaterPointTypeId = 1, cWaterPointTypeName = "Deep tube well", cDistrictId = 1, cDistrictName = "Coastal",
        cUpazilaId = 1, upazilaName = "Sadar", cUnionId = 1, cUnionName = "Char Area", cVillageId = 1, villageName = "East Para",
        serialNo = "0001", latitude = "23.5", longitude = "90.25", imagePath = photo,
        imagePathList = if (photo.isEmpty()) "[]" else "[\"$photo\"]", timeStampInsert = 1_700_000_000_000,
        areaAndLandGeoCode = "01", ownershipGeoCode = "1", waterPointTypeGeoCode = "1", districtGeoCode = "10",
        upazilaGeoCode = "04", unionOrWardGeoCode = "17", villageGeoCode = "023",
        caretakerName = "A. Rahman", caretakerMobile = "01700000000", caretakerNid = "1990123456", caretakerFatherName = "K. Rahman")

    @Test
    fun ownRecordsListWithFabAndEmptyView() = runBlocking {
        val home = home()
        val empty = list(home)
        // The officer has no rows yet, so the list shows the empty view, the add button and no
        // tabs.
        app.waitFor { empty.binding!!.emptyView.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, empty.binding!!.fab.visibility)
        assertEquals(View.GONE, empty.binding!!.tabLayout.visibility)

        // One row each for users 1 and 2; the officer is user 1, so the list must settle on one
        // item, not two.
        dao.insert(row(1))
        dao.insert(row(2))
        // Going up and back builds a new list fragment, which reads the rows inserted after the
        // first one opened.
        home.navController.navigateUp()
        val records = list(home)
        val adapter = HandoverCertificateListsFragment.getDataAdapter(records)
        app.waitFor { adapter.itemCount == 1 }
        assertEquals(View.GONE, records.binding!!.emptyView.visibility)
        // The delete listener is invoked directly with the first item, as the row's delete action
        // would do it.
        adapter.onDeleteListener!!.invoke(adapter.items[0], 0)
        app.waitFor { ShadowToast.getTextOfLatestToast() == "Successfully deleted" }
        assertEquals(0, dao.loadAllByUser(1).size)
    }

    @Test
    fun anAssigneeSeesTheAssignedTabAndNoFabAndCannotEditOwnRecords() = runBlocking {
        // The supervisor is an assignee. Its list shows tabs, with the assigned records first and
        // its own records on tab 1, and hides the add button.
        val home = home("supervisor@example.org", "secret34")
        val assigned = list(home)
        assertEquals(View.VISIBLE, assigned.binding!!.tabLayout.visibility)
        assertEquals(View.GONE, assigned.binding!!.fab.visibility)
        val rows = assigned.binding!!.recyclerViewAssign
        assertEquals(1, rows.adapter!!.itemCount)
        // Rows exist as child views only after measure and layout, so getChildAt(0) would be null
        // without this.
        rows.measure(0, 0); rows.layout(0, 0, 1080, 2000)
        assertEquals("10-04-17-023", rows.getChildAt(0).findViewById<TextView>(R.id.title).text.toString())

        // A row for user 2, the supervisor, so tab 1 has one own record to try to edit.
        dao.insert(row(2))
        assigned.binding!!.tabLayout.getTabAt(1)!!.select()
        val adapter = HandoverCertificateListsFragment.getDataAdapter(assigned)
        app.waitFor { adapter.itemCount == 1 }
        assertEquals(View.GONE, assigned.binding!!.fab.visibility)
        adapter.onEditListener!!.invoke(adapter.items[0], 0)
        // An assignee's own records can't be edited: the toast appears and no navigation to the
        // form happens.
        assertEquals("Not Editable", ShadowToast.getTextOfLatestToast())
        assertTrue(app.current(home) is HandoverCertificateListsFragment)
    }

    @Test
    fun anAssigneeOpeningTheScreenBeforeTheAssignedListIsStoredSeesItEmpty() {
        val home = home("supervisor@example.org", "secret34")
        // commit writes synchronously. Dropping the key after home() has waited for it shows what
        // a list opened before the assigned list arrives looks like.
        PreferenceStore.preferences.edit().remove("assignUserDataLists").commit()
        assertEquals(View.VISIBLE, list(home).binding!!.emptyView.visibility)
    }

    @Test
    fun aRecycledRowForARecordWithoutAPhotoDropsThePreviousPhoto() = runBlocking {
        val photo = app.device("well.jpg")
        val home = home()
        // One row with a real photo file and one without, so their logos differ.
        dao.insert(row(1, photo = photo.absolutePath))
        dao.insert(row(1))
        val records = list(home)
        val adapter = HandoverCertificateListsFragment.getDataAdapter(records)
        app.waitFor { adapter.itemCount == 2 }
        // The adapter's order is not assumed; the photo row is found by its non-empty imagePath.
        val withPhoto = adapter.items.indexOfFirst { it.imagePath.isNotEmpty() }
        val rows = records.binding!!.recyclerView.laidOut()
        val logo = rows.getChildAt(withPhoto).findViewById<ImageView>(R.id.logo)
        // Loading the photo replaces the ic_file placeholder, so this waits until the drawable no
        // longer comes from that resource.
        app.waitFor { shadowOf(logo.drawable).createdFromResId != R.drawable.ic_file }

        // The photo row's view holder is rebound to the other position, e.g. withPhoto 0 gives
        // position 1. That is a recycled row now showing the record without a photo, so the
        // placeholder must return.
        adapter.onBindViewHolder(rows.getChildViewHolder(rows.getChildAt(withPhoto)), 1 - withPhoto)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(R.drawable.ic_file, shadowOf(logo.drawable).createdFromResId)
    }

    @Test
    fun aSecondSyncWhileTheFirstWaitsForTheNetworkIsUploadedToo() = runBlocking {
        val photo = app.device("well.jpg")
        val home = home()
        dao.insert(row(1, photo = photo.absolutePath))
        dao.insert(row(1, photo = photo.absolutePath))
        // The network is up but not validated, so work with a CONNECTED constraint stays enqueued.
        app.waitingNetwork()
        val adapter = HandoverCertificateListsFragment.getDataAdapter(list(home))
        app.waitFor { adapter.itemCount == 2 }
        adapter.onSyncListener!!.invoke(adapter.items[0], 0)
        adapter.onSyncListener!!.invoke(adapter.items[1], 1)
        // Both syncs must be listed under the unique name "sync", so the second enqueue kept the
        // first.
        app.waitFor { WorkManager.getInstance(context).getWorkInfosForUniqueWork("sync").get().size == 2 }

        // networkBack() tells WorkManager's callbacks that the network is validated, which lets
        // both uploads run; each removes its row and leaves one file at the backend.
        app.networkBack()
        app.waitFor { runBlocking { dao.loadAllByUser(1).isEmpty() } }
        assertEquals(2, app.backend.certificateFiles.size)
    }

    private fun openForm(home: HomeActivity): HandoverCertificateUpsertFragment {
        // The add button navigates from the list to the empty upsert form.
        list(home).binding!!.fab.performClick()
        return app.current(home) as HandoverCertificateUpsertFragment
    }

    private fun fillForm(home: HomeActivity, form: HandoverCertificateUpsertFragment, type: String = "Tube well") {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The location is simulated only after the form's GPS request is registered, so the fix
        // reaches a listener; the wait on gpsLatitude then confirms the form took it.
        app.waitFor { shadowOf(locationManager).getLocationRequests(LocationManager.GPS_PROVIDER).isNotEmpty() }
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 23.5; longitude = 90.25; time = System.currentTimeMillis()
        })
        app.waitFor { form.gpsLatitude.isNotEmpty() }
        pick(form, R.id.certificateTypeDropDown, type)
        pick(form, R.id.areaAndLanDropDown, "Public land")
        pick(form, R.id.ownershipDropDown, "Community")
        // Only a tube well asks for a water point type.
        if (type == "Tube well") pick(form, R.id.waterPointTypeDropDown, "Deep tube well")
        pick(form, R.id.districtDropDown, "Coastal")
        pick(form, R.id.upazilaDropDown, "Sadar")
        pick(form, R.id.unionOrWardDropDown, "Char Area")
        pick(form, R.id.villageDropDown, "East Para")
        pick(form, R.id.yearDropDown, "2024")
        form.input(R.id.serialTextField).text = "0001"
        form.input(R.id.caretakerName).text = "A. Rahman"
        form.input(R.id.caretakerMobile).text = "01700000000"
        form.input(R.id.caretakerNID).text = "1990123456"
        form.input(R.id.caretakerFatherName).text = "K. Rahman"
        // The camera button starts the image picker for a result. The test builds that picker from
        // the intent, clicks the first entry of its list (the photo device() wrote into Pictures)
        // and hands the picker's result back to home so the form receives the image.
        form.requireView().findViewById<View>(R.id.cameraBtn).performClick()
        val pickerIntent = shadowOf(home).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(com.esafirm.imagepicker.features.ImagePickerActivity::class.java, pickerIntent.intent).setup().get()
        val photos = picker.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as android.widget.ListView
        photos.performItemClick(photos, 0, 0)
        shadowOf(home).receiveResult(pickerIntent.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
    }

    @Test
    fun newCertificateIsSavedWithItsCodesAndNumber() = runBlocking {
        val photo = app.device("well.jpg")
        val home = home()
        val form = openForm(home)
        fillForm(home, form)
        // The latitude from the simulated fix is shown in the form.
        assertEquals("23.5", form.input(R.id.seventhInput).text.toString())
        form.requireView().findViewById<View>(R.id.saveBtn).performClick()
        app.waitFor { ShadowToast.getTextOfLatestToast() == "Successfully saved to database" }
        assertTrue(app.current(home) is HandoverCertificateListsFragment)

        val saved = dao.loadAllByUser(1).single()
        assertEquals("tube_well", saved.type); assertEquals("Tube well", saved.typeName)
        assertEquals(2024, saved.year); assertEquals(1, saved.cVillageId); assertEquals("East Para", saved.villageName)
        // The geo code joins the year and the picked items' codes with the serial: year 2024, area
        // 01, ownership 1, water point 1, district 10, upazila 04, union 17, village 023 and
        // serial 0001.
        assertEquals("2024" + "01" + "1" + "1" + "10" + "04" + "17" + "023" + "0001", saved.geoCode)
        assertEquals("01", saved.areaAndLandGeoCode); assertEquals("023", saved.villageGeoCode)
        assertEquals("23.5", saved.latitude); assertEquals("90.25", saved.longitude)
        assertEquals(photo.absolutePath, saved.imagePath)
        // A new record has id "0" and syncStatus 0 until it is uploaded.
        assertEquals("0", saved.id); assertEquals(0, saved.syncStatus)
    }

    @Test
    fun theTypeDecidesWhichCaretakerFieldsShow() {
        app.device("well.jpg")
        val home = home()
        val form = openForm(home)
        val view = form.requireView()
        // Household toilet hides thirteenthLayout, shows thirdLayout and titles the section as
        // caretaker.
        pick(form, R.id.certificateTypeDropDown, "Household toilet")
        assertEquals(View.GONE, view.findViewById<View>(R.id.thirteenthLayout).visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.thirdLayout).visibility)
        assertEquals("Caretaker Information", form.input(R.id.caretakerTitle).text.toString())

        // A typed NID, to check that switching the type clears it.
        form.input(R.id.caretakerNID).text = "1990123456"
        // Pipe water supply shows thirteenthLayout, hides thirdLayout and firstInputLayout,
        // retitles the section for the committee and empties the NID typed before.
        pick(form, R.id.certificateTypeDropDown, "Pipe water supply")
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.thirteenthLayout).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.thirdLayout).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.firstInputLayout).visibility)
        assertEquals("Chief Committee Information", form.input(R.id.caretakerTitle).text.toString())
        assertEquals("", form.input(R.id.caretakerNID).text.toString())
    }

    @Test
    fun validationStopsAtTheFirstGap() {
        app.device("well.jpg")
        val home = home()
        val form = openForm(home)
        val save = form.requireView().findViewById<View>(R.id.saveBtn)
        // Each save reports only the first missing field, in form order: type, then area or land
        // type, then (after ownership) water point for a tube well. Nothing is stored.
        save.performClick()
        assertEquals("Select certificate type", ShadowToast.getTextOfLatestToast())
        pick(form, R.id.certificateTypeDropDown, "Tube well")
        save.performClick()
        assertEquals("Select area or land type", ShadowToast.getTextOfLatestToast())
        pick(form, R.id.areaAndLanDropDown, "Public land")
        pick(form, R.id.ownershipDropDown, "Community")
        save.performClick()
        assertEquals("Select water point type", ShadowToast.getTextOfLatestToast())
        assertEquals(0, runBlocking { dao.loadAllByUser(1).size })
    }

    @Test
    fun editingAnOwnRecordUpdatesIt() = runBlocking {
        app.device("well.jpg")
        val home = home()
        // Stored as a household toilet with water point id 0, the only gap that would otherwise
        // stop the save.
        val uuid = dao.insert(row(1).copy(type = "house_hold_toilet", typeName = "Household toilet", cWaterPointTypeId = 0))
        val records = list(home)
        val adapter = HandoverCertificateListsFragment.getDataAdapter(records)
        app.waitFor { adapter.itemCount == 1 }
        adapter.onEditListener!!.invoke(adapter.items[0], 0)
        val form = app.current(home) as HandoverCertificateUpsertFragment
        // Editing fills the form from the stored row, including its district, its type-dependent
        // layout and its latitude.
        assertEquals("Coastal", form.input(R.id.districtDropDown).text.toString())
        assertEquals(View.GONE, form.requireView().findViewById<View>(R.id.thirteenthLayout).visibility)
        assertEquals("23.5", form.input(R.id.seventhInput).text.toString())
        form.input(R.id.caretakerMobile).text = "01800000000"
        // Sets the image list directly rather than going through the picker.
        form.imageAdapter.setItems(listOf("/photos/well.jpg"))
        form.requireView().findViewById<View>(R.id.saveBtn).performClick()
        app.waitFor { app.current(home) is HandoverCertificateListsFragment }
        val updated = dao.loadAllByUser(1).single()
        // The same uuid shows the save updated the row in place instead of inserting a second one.
        assertEquals(uuid, updated.uuid)
        assertEquals("01800000000", updated.caretakerMobile)
    }

    @Test
    fun syncUploadsAnOwnRecordAndRemovesIt() = runBlocking {
        val photo = app.device("well.jpg")
        val home = home()
        dao.insert(row(1, photo = photo.absolutePath))
        val records = list(home)
        val adapter = HandoverCertificateListsFragment.getDataAdapter(records)
        app.waitFor { adapter.itemCount == 1 }
        adapter.onSyncListener!!.invoke(adapter.items[0], 0)
        app.waitFor { ShadowToast.getTextOfLatestToast() == "Data uploaded successfully" }
        assertEquals(0, dao.loadAllByUser(1).size)
        // Uploading deletes the local row; the backend records one image under the certificate's
        // key.
        assertEquals(listOf("certificates/502/image1.jpg"), app.backend.certificateFiles.keys.toList())
    }

    @Test
    fun anAssignedCertificateIsCompletedInTheFormAndUploadedAsAnEdit() = runBlocking {
        val photo = app.device("well.jpg")
        val home = home("supervisor@example.org", "secret34")
        val assigned = list(home)
        val rows = assigned.binding!!.recyclerViewAssign
        rows.measure(0, 0); rows.layout(0, 0, 1080, 2000)
        // Tapping the assigned row opens the form in the isUpdateNew mode, prefilled from the
        // assigned record and showing the save-and-upload button.
        rows.getChildAt(0).performClick()
        val form = app.current(home) as HandoverCertificateUpsertFragment
        assertTrue(form.isUpdateNew)
        assertEquals("Tube well", form.input(R.id.certificateTypeDropDown).text.toString())
        assertEquals("East Para", form.input(R.id.villageDropDown).text.toString())
        assertEquals(View.VISIBLE, form.requireView().findViewById<View>(R.id.saveEditBtn).visibility)

        form.requireView().findViewById<View>(R.id.gpsBtn).performClick()
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        app.waitFor { shadowOf(locationManager).getLocationRequests(LocationManager.GPS_PROVIDER).isNotEmpty() }
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 22.75; longitude = 91.5; time = System.currentTimeMillis()
        })
        // The new fix replaces the form's coordinates, here 22.75 and 91.5.
        app.waitFor { form.gpsLatitude == "22.75" }
        form.imageAdapter.setItems(listOf(photo.absolutePath))
        form.requireView().findViewById<View>(R.id.saveEditBtn).performClick()
        app.waitFor { ShadowToast.getTextOfLatestToast() == "Data uploaded successfully" }
        // 501 is the assigned certificate's id, the id also kept on the local row in
        // anAssignedCertificateSavedLocallyIsSyncedAsAnUpdateOfIt.
        assertEquals(listOf("certificates/501/image1.jpg"), app.backend.certificateFiles.keys.toList())
    }

    @Test
    fun anAssignedCertificateEditedWhileAnUploadWaitsForTheNetworkIsUploadedToo() = runBlocking {
        val photo = app.device("well.jpg")
        val home = home("supervisor@example.org", "secret34")
        // A local row for the same assigned certificate (id 501), whose sync is queued first while
        // the network waits.
        dao.insert(row(2, id = "501", photo = photo.absolutePath))
        app.waitingNetwork()
        val records = list(home)
        records.binding!!.tabLayout.getTabAt(1)!!.select()
        val adapter = HandoverCertificateListsFragment.getDataAdapter(records)
        app.waitFor { adapter.itemCount == 1 }
        adapter.onSyncListener!!.invoke(adapter.items[0], 0)

        records.binding!!.tabLayout.getTabAt(0)!!.select()
        val rows = records.binding!!.recyclerViewAssign.laidOut()
        rows.getChildAt(0).performClick()
        val form = app.current(home) as HandoverCertificateUpsertFragment
        // The coordinates are set directly instead of through a simulated fix.
        form.gpsLatitude = "22.75"; form.gpsLongitude = "91.5"
        form.imageAdapter.setItems(listOf(photo.absolutePath))
        form.requireView().findViewById<View>(R.id.saveEditBtn).performClick()
        // The edit's upload joins the first one under "sync", so two entries must be listed before
        // the network returns.
        app.waitFor { WorkManager.getInstance(context).getWorkInfosForUniqueWork("sync").get().size == 2 }

        app.networkBack()
        // Both entries must succeed, and the supervisor's local row is gone afterwards.
        app.waitFor { WorkManager.getInstance(context).getWorkInfosForUniqueWork("sync").get().all { it.state == WorkInfo.State.SUCCEEDED } }
        assertEquals(0, dao.loadAllByUser(2).size)
    }

    @Test
    fun anAssignedCertificateSavedLocallyIsSyncedAsAnUpdateOfIt() = runBlocking {
        val photo = app.device("well.jpg")
        val home = home("supervisor@example.org", "secret34")
        val rows = list(home).binding!!.recyclerViewAssign
        rows.measure(0, 0); rows.layout(0, 0, 1080, 2000)
        rows.getChildAt(0).performClick()
        val form = app.current(home) as HandoverCertificateUpsertFragment
        form.requireView().findViewById<View>(R.id.gpsBtn).performClick()
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        app.waitFor { shadowOf(locationManager).getLocationRequests(LocationManager.GPS_PROVIDER).isNotEmpty() }
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 22.75; longitude = 91.5; time = System.currentTimeMillis()
        })
        app.waitFor { form.gpsLatitude == "22.75" }
        form.imageAdapter.setItems(listOf(photo.absolutePath))
        // saveBtn stores the assigned record locally instead of uploading it, and the stored row
        // keeps id 501.
        form.requireView().findViewById<View>(R.id.saveBtn).performClick()
        app.waitFor { ShadowToast.getTextOfLatestToast() == "Successfully saved to database" }
        assertEquals("501", dao.loadAllByUser(2).single().id)

        // After saving, the form returns to the list, where tab 1 holds the new local row.
        val records = app.current(home) as HandoverCertificateListsFragment
        records.binding!!.tabLayout.getTabAt(1)!!.select()
        val adapter = HandoverCertificateListsFragment.getDataAdapter(records)
        app.waitFor { adapter.itemCount == 1 }
        adapter.onSyncListener!!.invoke(adapter.items[0], 0)
        app.waitFor { ShadowToast.getTextOfLatestToast() == "Data uploaded successfully" }
        // The sync of that row uploads as an update of certificate 501, then removes the row.
        assertEquals(listOf("certificates/501/image1.jpg"), app.backend.certificateFiles.keys.toList())
        assertEquals(0, dao.loadAllByUser(2).size)
    }
}
