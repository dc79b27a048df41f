/*
 * Fills the handover certificate form from cached lookup lists and from either a passed record or
 * the device's location, and leaves saving to the button handlers. onViewCreated reads the
 * arguments, loads every lookup list from preferences and binds the dropdowns before it fills
 * anything, because filling looks up each stored id in those lists. The location dropdowns cascade
 * from district down to village, and each choice stores an id and a geo code in fields that other
 * handlers read. Locations come from the shared LocationViewModel, photos come from the picker
 * activity, and validateInputs checks the form.
 */
package com.a2i.apps.emcrp.ui.certificate.admin

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.acquisition.ImagePreviewAdapter
import app.acquisition.RemoteItem
import app.certificate.dao.CertificateData
import app.certificate.handover.CertificateDataObserver
import app.certificate.handover.HandoverCertificateViewModel
import app.home.LocationViewModel
import app.model.geo.AssignCertificateListItem
import app.model.geo.CertificateTypesModel
import app.model.geo.DistrictModel
import app.model.geo.LandAndAreaLists
import app.model.geo.OwnershipsDataModel
import app.model.geo.UnionsDataModel
import app.model.geo.UpazilaDataModel
import app.model.geo.VillagesDataModel
import app.model.geo.WaterPointTypesModel
import app.prefs.PreferenceStore
import app.ui.SpinnerArrayAdapter
import app.ui.showToast
import com.a2i.apps.emcrp.databinding.FragmentHandoverCertificateUpsertBinding
import com.a2i.apps.emcrp.ui.home.HomeActivity
import com.esafirm.imagepicker.features.ImagePickerActivity
import com.esafirm.imagepicker.features.ImagePickerConfig
import com.esafirm.imagepicker.features.ReturnMode
import com.esafirm.imagepicker.model.Image
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.Calendar

/**
 * The handover certificate form: a new record (no arguments), an own record to edit ("isUpdate"
 * with "model") or an assigned certificate ("isUpdateNew" with "newModel"). ClickHandler runs its
 * buttons, ItemSelectedListener its type dropdowns, and the observers the results.
 */
class HandoverCertificateUpsertFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment keeps no views once its
     * view is gone; any binding!! reached outside that span throws.
     */
    var binding: FragmentHandoverCertificateUpsertBinding? = null

    /**
     * Created on first access by calling the provider once, which is what lazy does.
     */
    val gson: Gson by lazy(GsonProvider(this, null, null))
    private val locationViewModel: LocationViewModel by lazy(LocationViewModelProvider(this, null, null))
    val certificateViewModel: HandoverCertificateViewModel by lazy(HandoverCertificateViewModelProvider(this, null, null))

    /**
     * The gson property already compiles to a JVM getter named getGson, so this function is
     * renamed gsonOf to avoid a clashing signature.
     */
    @JvmName("gsonOf")
    fun getGson(): Gson = gson

    /**
     * Created in onViewCreated before any fill path runs; validateInputs reads its item names, so
     * a call before then throws UninitializedPropertyAccessException.
     */
    lateinit var imageAdapter: ImagePreviewAdapter
    val permissions = arrayOf(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
    /**
     * onRequestPermissionsResult opens the image picker only for this request code.
     */
    val permissionRequestCode = 9876

    var isUpdate = false
    var isUpdateNew = false
    /**
     * The location observer shows its toast only while this is true.
     */
    var showGpsUpdateToast = false
    /**
     * The record being edited: the passed own record, or the stored copy of an assigned
     * certificate, or else a blank CertificateData.
     */
    var model = CertificateData()
    var defaultModel = CertificateData()
    private var newModel: AssignCertificateListItem? = null

    /** The lookup lists the dashboard cached, active entries only. */
    var certificateTypes: List<CertificateTypesModel> = emptyList()
    var areaAndLands: List<LandAndAreaLists> = emptyList()
    var ownerships: List<OwnershipsDataModel> = emptyList()
    var waterPointTypes: List<WaterPointTypesModel> = emptyList()
    private var districts: List<DistrictModel> = emptyList()
    private var upazilas: List<UpazilaDataModel> = emptyList()
    private var unions: List<UnionsDataModel> = emptyList()
    private var villages: List<VillagesDataModel> = emptyList()
    /**
     * Newest first, so position 0 is the current year and the last position is 2015; the year
     * dropdown's click position indexes this list directly.
     */
    private val years = (Calendar.getInstance().get(Calendar.YEAR) downTo 2015).toList()

    /** The chosen entries' ids, and the certificate type's key. */
    var areaAndLandId = 0
    var ownershipId = 0
    var waterPointId = 0
    var districtId = 0
    var upazilaId = 0
    var unionId = 0
    var villageId = 0
    var yearId = 0
    /**
     * Holds the type's key, not the value the dropdown shows.
     */
    var certificateTypeCode = ""
    var certificateNo = ""

    /**
     * The chosen entries' geo codes, from which ClickHandler builds the certificate number: area
     * or land type, ownership, water-point type, district, upazila, union or ward and village.
     */
    var areaAndLandGeoCodeValue = ""
    var ownershipGeoCodeValue = ""
    var waterPointTypeGeoCodeValue = ""
    var districtGeoCodeValue = ""
    var upazilaGeoCodeValue = ""
    var unionOrWardGeoCodeValue = ""
    var villageGeoCodeValue = ""

    /**
     * Each observed location sets these as text; they stay empty until a location arrives, and
     * validateInputs then asks for a GPS retry.
     */
    var gpsLatitude = ""
    var gpsLongitude = ""

    /** The id the form's record carries: the assigned certificate's server id, else none yet. */
    val sessionManager = SessionManager()

    inner class SessionManager {
        // Gives 0 whenever no newModel argument was passed; an assigned item with id 42 gives 42.
        fun currentSessionId(): Int = newModel?.id ?: 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = FragmentHandoverCertificateUpsertBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        isUpdate = arguments?.getBoolean("isUpdate", false) ?: false
        isUpdateNew = arguments?.getBoolean("isUpdateNew", false) ?: false
        newModel = arguments?.getParcelable("newModel")
        imageAdapter = ImagePreviewAdapter()
        val form = binding!!
        // A horizontal layout manager shows the picked photos in a single row.
        form.recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        form.recyclerView.adapter = imageAdapter

        // The lists load before the dropdowns are bound and before either fill runs, since both
        // index into them; an empty list leaves its dropdown empty and leaves its stored ids
        // unmatched.
        loadLookupLists()
        bindDropdowns()

        // Each button gets a ClickHandler with its own index, 0 through 4, together with this
        // fragment.
        form.gpsBtn.setOnClickListener(ClickHandler(0, this))
        form.gps.setOnClickListener(ClickHandler(1, this))
        form.cameraBtn.setOnClickListener(ClickHandler(2, this))
        form.saveBtn.setOnClickListener(ClickHandler(3, this))
        form.saveEditBtn.setOnClickListener(ClickHandler(4, this))
        form.seventhInput.setOnClickListener(NoOpClickListener.ZERO_LISTENER)
        form.eighthInput.setOnClickListener(NoOpClickListener.ONE_LISTENER)

        // Runs for each location the activity posts while the view exists, and the fields and
        // three inputs take the coordinates. A value the LiveData already holds arrives once the
        // view starts, which is after the fill branches below have run.
        locationViewModel.location.observe(viewLifecycleOwner) {
            gpsLatitude = it.latitude.toString()
            gpsLongitude = it.longitude.toString()
            form.seventhInput.setText(gpsLatitude)
            form.eighthInput.setText(gpsLongitude)
            form.gps.setText("$gpsLatitude, $gpsLongitude")
            if (showGpsUpdateToast) context?.showToast("GPS location updated")
        }

        // A model argument of another type makes this cast throw; a missing one gives null, so the
        // own-record branch is skipped.
        val own = arguments?.getSerializable("model") as CertificateData?
        val assigned = newModel
        when {
            // Editing an own record: it becomes model, fills the form and goes straight to the
            // observer without a database lookup.
            isUpdate && own != null -> {
                model = own
                fill(own)
                CertificateDataObserver<CertificateData?>(this).onChanged(own)
            }
            isUpdateNew && assigned != null -> {
                fill(assigned)
                form.saveEditBtn.isVisible = true
                // An assigned certificate saved here before is edited again, else a new row is made.
                certificateViewModel.getCertificateById(assigned.id).observe(viewLifecycleOwner) { stored ->
                    if (stored != null) model = stored
                    // stored is null when nothing was saved for that id, so model stays blank and
                    // the observer receives null.
                    CertificateDataObserver<CertificateData?>(this).onChanged(stored)
                }
            }
            else -> requestGpsLocation()
        }
    }

    /** The lists the dashboard cached in preferences; a missing or broken one is empty. */
    private fun <T> cached(json: String, type: Type): List<T> = try {
        // T is erased at run time, so the passed Type alone tells Gson what to build. Null
        // elements are dropped and a null result becomes an empty list, so a cached array of three
        // entries with one null yields two.
        gson.fromJson<List<T?>?>(json, type)?.filterNotNull() ?: emptyList()
    } catch (e: Exception) {
        // Any parse error gives an empty list, so a corrupt cache shows an empty dropdown instead
        // of stopping the form.
        emptyList()
    }

    private fun loadLookupLists() {
        certificateTypes = cached(PreferenceStore.getCertificateTypes(), CertificateTypesListType().type)
        areaAndLands = cached(PreferenceStore.getLandAndAreaLists(), LandAndAreaListType().type)
        ownerships = cached(PreferenceStore.getOwnershipsLists(), OwnershipsListType().type)
        waterPointTypes = cached(PreferenceStore.getWaterPointTypes(), WaterPointTypesListType().type)
        districts = cached(PreferenceStore.getDistrictsLists(), DistrictModelListType().type)
        upazilas = cached(PreferenceStore.getUpazilasLists(), UpazilaListType().type)
        unions = cached(PreferenceStore.getUnionsLists(), UnionsListType().type)
        villages = cached(PreferenceStore.getVillagesLists(), VillagesListType().type)
    }

    /**
     * Replaces the dropdown's adapter with the given names in list order, so a clicked position
     * indexes the same list the names came from.
     */
    private fun AutoCompleteTextView.offer(names: List<String>) = setAdapter(SpinnerArrayAdapter(requireContext(), names))

    private fun bindDropdowns() {
        val form = binding!!
        // A null name becomes an empty string instead of being dropped, which keeps each position
        // aligned with its list entry.
        form.certificateTypeDropDown.offer(certificateTypes.map { it.value ?: "" })
        form.certificateTypeDropDown.onItemClickListener = ItemSelectedListener(0, this)
        form.areaAndLanDropDown.offer(areaAndLands.map { it.name ?: "" })
        form.areaAndLanDropDown.onItemClickListener = ItemSelectedListener(1, this)
        form.ownershipDropDown.offer(ownerships.map { it.name ?: "" })
        form.ownershipDropDown.onItemClickListener = ItemSelectedListener(2, this)
        form.waterPointTypeDropDown.offer(waterPointTypes.map { it.name ?: "" })
        form.waterPointTypeDropDown.onItemClickListener = ItemSelectedListener(3, this)
        form.yearDropDown.offer(years.map { it.toString() })
        // Picking position 2 stores the year two before the current one.
        form.yearDropDown.setOnItemClickListener { _, _, position, _ -> yearId = years[position] }

        // Each level offers the entries of the one chosen above it and clears the levels below.
        form.districtDropDown.offer(districts.map { it.name ?: "" })
        // Picking a district with id 5 stores 5 and its geo code, empties the three levels below
        // and offers only the upazilas whose cDistrictId is 5.
        form.districtDropDown.setOnItemClickListener { _, _, position, _ ->
            districtId = districts[position].id
            districtGeoCodeValue = districts[position].geoCode ?: ""
            // Only the text is cleared, and the lower ids and geo codes keep their values until
            // new entries are picked; validateInputs checks the text, so it asks for those levels
            // again.
            clear(form.upazilaDropDown, form.unionOrWardDropDown, form.villageDropDown)
            form.upazilaDropDown.offer(upazilasOf(districtId).map { it.name ?: "" })
        }
        // The filter runs again with the same parent id and in the same order used when the names
        // were offered, so the position maps to the same upazila.
        form.upazilaDropDown.setOnItemClickListener { _, _, position, _ ->
            val upazila = upazilasOf(districtId)[position]
            upazilaId = upazila.id
            upazilaGeoCodeValue = upazila.geoCode ?: ""
            clear(form.unionOrWardDropDown, form.villageDropDown)
            form.unionOrWardDropDown.offer(unionsOf(upazilaId).map { it.name ?: "" })
        }
        form.unionOrWardDropDown.setOnItemClickListener { _, _, position, _ ->
            val union = unionsOf(upazilaId)[position]
            unionId = union.id
            unionOrWardGeoCodeValue = union.geoCode ?: ""
            clear(form.villageDropDown)
            form.villageDropDown.offer(villagesOf(unionId).map { it.name ?: "" })
        }
        form.villageDropDown.setOnItemClickListener { _, _, position, _ ->
            val village = villagesOf(unionId)[position]
            villageId = village.id
            villageGeoCodeValue = village.geoCode ?: ""
        }
    }

    private fun upazilasOf(district: Int) = upazilas.filter { it.cDistrictId == district }
    private fun unionsOf(upazila: Int) = unions.filter { it.cUpazilaId == upazila }
    private fun villagesOf(union: Int) = villages.filter { it.cUnionId == union }

    /**
     * setText with filter false changes the text without running the adapter's filter.
     */
    private fun clear(vararg dropdowns: AutoCompleteTextView) = dropdowns.forEach { it.setText("", false) }

    /** Puts the chosen ids and their geo codes and names into the form. */
    private fun choose(
        type: String?, areaAndLand: Int, ownership: Int, waterPoint: Int,
        district: Int, upazila: Int, union: Int, village: Int, year: Int
    ) {
        val form = binding!!
        // Each lookup below matches by id, or by key for the type; when nothing matches, as with
        // id 0 or an empty list, that field keeps its previous id, geo code and text.
        certificateTypeCode = type ?: ""
        // The type is matched on its key but shown by its value.
        certificateTypes.firstOrNull { it.key == type }?.let { form.certificateTypeDropDown.setText(it.value, false) }
        areaAndLands.firstOrNull { it.id == areaAndLand }?.let {
            areaAndLandId = it.id; areaAndLandGeoCodeValue = it.geoCode ?: ""; form.areaAndLanDropDown.setText(it.name, false)
        }
        ownerships.firstOrNull { it.id == ownership }?.let {
            ownershipId = it.id; ownershipGeoCodeValue = it.geoCode ?: ""; form.ownershipDropDown.setText(it.name, false)
        }
        waterPointTypes.firstOrNull { it.id == waterPoint }?.let {
            waterPointId = it.id; waterPointTypeGeoCodeValue = it.geoCode ?: ""; form.waterPointTypeDropDown.setText(it.name, false)
        }
        districts.firstOrNull { it.id == district }?.let {
            districtId = it.id; districtGeoCodeValue = it.geoCode ?: ""; form.districtDropDown.setText(it.name, false)
        }
        upazilas.firstOrNull { it.id == upazila }?.let {
            upazilaId = it.id; upazilaGeoCodeValue = it.geoCode ?: ""; form.upazilaDropDown.setText(it.name, false)
        }
        unions.firstOrNull { it.id == union }?.let {
            unionId = it.id; unionOrWardGeoCodeValue = it.geoCode ?: ""; form.unionOrWardDropDown.setText(it.name, false)
        }
        villages.firstOrNull { it.id == village }?.let {
            villageId = it.id; villageGeoCodeValue = it.geoCode ?: ""; form.villageDropDown.setText(it.name, false)
        }
        // A year of 0 or less, such as an assigned year that did not parse, leaves the year unset.
        if (year > 0) {
            yearId = year
            form.yearDropDown.setText(year.toString(), false)
        }
        // Offering the lower lists for the chosen parents lets the user change a lower entry
        // without picking the upper ones again.
        form.upazilaDropDown.offer(upazilasOf(districtId).map { it.name ?: "" })
        form.unionOrWardDropDown.offer(unionsOf(upazilaId).map { it.name ?: "" })
        form.villageDropDown.offer(villagesOf(unionId).map { it.name ?: "" })
    }

    private fun fill(record: CertificateData) {
        choose(record.type, record.cAreaLandTypeId, record.cOwnerId, record.cWaterPointTypeId, record.cDistrictId,
            record.cUpazilaId, record.cUnionId, record.cVillageId, record.year)
        val form = binding!!
        form.serialTextField.setText(record.serialNo)
        form.caretakerName.setText(record.caretakerName)
        form.caretakerMobile.setText(record.caretakerMobile)
        form.caretakerNID.setText(record.caretakerNid)
        form.caretakerFatherName.setText(record.caretakerFatherName)
        // An empty latitude shows nothing; otherwise the field reads latitude, a comma and
        // longitude, for example 1.5, 2.5.
        form.gps.setText(if (record.latitude.isEmpty()) "" else "${record.latitude}, ${record.longitude}")
        // Runs last, so the type's rules act on the values just filled in.
        applyTypeRules(record.type)
    }

    private fun fill(item: AssignCertificateListItem) {
        choose(item.type, item.cAreaLandTypeId, item.cOwnerId, item.cWaterPointTypeId, item.cDistrictId,
            item.cUpazilaId, item.cUnionId, item.cVillageId, item.year?.toIntOrNull() ?: 0)
        val form = binding!!
        form.serialTextField.setText(item.serialNo)
        form.caretakerName.setText(item.caretakerName)
        form.caretakerMobile.setText(item.caretakerMobile)
        form.caretakerNID.setText(item.caretakerNid)
        form.caretakerFatherName.setText(item.caretakerFatherName)
        applyTypeRules(item.type)
        // What a later save keeps of the assigned certificate: its server id and assignee.
        defaultModel = CertificateData(id = item.id.toString(), userId = item.assignUserId, geoCode = item.geoCode ?: "")
    }

    /** A filled-in type gets the fields and clearing that picking it in the dropdown gives. */
    private fun applyTypeRules(type: String?) {
        // indexOfFirst gives -1 when no type's key equals this one, and then nothing runs.
        val position = certificateTypes.indexOfFirst { it.key == type }
        // Calls type listener 0 with only the position, passing null for the views and 0 for the
        // id.
        if (position >= 0) ItemSelectedListener(0, this).onItemClick(null, null, position, 0)
    }

    /**
     * Casts the host to HomeActivity, which throws under any other activity; the location comes
     * back through the observer set up in onViewCreated.
     */
    fun requestGpsLocation() {
        (activity as HomeActivity).requestLocation()
    }

    fun openImagePicker() {
        val config = ImagePickerConfig().apply { returnMode = ReturnMode.ALL }
        val intent = Intent(activity, ImagePickerActivity::class.java)
        // The config goes in under its class's simple name as the extra key, and the result
        // returns to onActivityResult under DEFAULT_INDEX.
        intent.putExtra(config::class.java.simpleName, config)
        startActivityForResult(intent, DEFAULT_INDEX)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && requestCode == DEFAULT_INDEX && data != null) {
            // A missing selectedImages extra gives an empty list, so nothing is added; the path of
            // each picked image becomes one RemoteItem url.
            val images = data.getParcelableArrayListExtra<Image>("selectedImages") ?: arrayListOf()
            imageAdapter.addItems(images.map { RemoteItem(url = it.path) })
        }
        // Other request codes, cancelled results and null data pass to the superclass untouched.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Only the first grant result is checked, 0 being PERMISSION_GRANTED; an empty array, as
        // from a cancelled request, gives null and opens nothing.
        if (requestCode == permissionRequestCode && grantResults.firstOrNull() == 0) openImagePicker()
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    companion object {
        /** The image picker's request code. */
        const val DEFAULT_INDEX = 554

        /**
         * Checks the form in order and stops at the first gap with its toast; the water-point
         * type and the caretaker's NID and father's name count only while they are shown.
         */
        fun validateInputs(fragment: HandoverCertificateUpsertFragment): Boolean {
            val form = fragment.binding!!
            // listOf evaluates every condition up front, and only the order of the pairs decides
            // which message is shown. With both the type and the village empty, only the
            // certificate type message appears.
            val checks = listOf(
                (form.certificateTypeDropDown.text.isEmpty()) to "Select certificate type",
                (form.areaAndLanDropDown.text.isEmpty()) to "Select area or land type",
                (form.ownershipDropDown.text.isEmpty()) to "Select ownership",
                (form.thirteenthLayout.isVisible && form.waterPointTypeDropDown.text.isEmpty()) to "Select water point type",
                (form.districtDropDown.text.isEmpty()) to "Select district",
                (form.upazilaDropDown.text.isEmpty()) to "Select upazila",
                (form.unionOrWardDropDown.text.isEmpty()) to "Select union or ward",
                (form.villageDropDown.text.isEmpty()) to "Select village",
                (form.yearDropDown.text.isEmpty()) to "Select year",
                (form.serialTextField.text.toString().isBlank()) to "Write serial number",
                (form.caretakerName.text.toString().isBlank()) to "Write caretaker name",
                (form.caretakerMobile.text.toString().isBlank()) to "Write caretaker mobile",
                (form.thirdLayout.isVisible && form.caretakerNID.text.toString().isBlank()) to "Write caretaker NID",
                (form.firstInputLayout.isVisible && form.caretakerFatherName.text.toString().isBlank()) to "Write caretaker father name",
                (fragment.gpsLatitude.isEmpty()) to "Retry gps location",
                (fragment.imageAdapter.getItemNames().isEmpty()) to "Add image"
            )
            // No true condition means every check passed.
            val failed = checks.firstOrNull { it.first } ?: return true
            // The toast needs a context, but false is returned either way.
            fragment.context?.showToast(failed.second)
            return false
        }
    }
}
