/*
 * Dispatches taps on the handover certificate form by an index fixed at construction, so one
 * listener class serves several controls. Indexes 0 and 1 request a GPS fix, 2 checks the storage
 * permission before opening the image picker, 3 validates the form, builds a certificate number
 * and hands a record to the view model's insert or update call, and 4 validates and queues a
 * background upload through WorkManager. All state is read from and written to the fragment: its
 * binding, selected ids and geo codes, GPS values, image adapter and model objects. Results arrive
 * later through LiveData observers tied to the fragment's view lifecycle, so each branch returns
 * as soon as its work is started.
 */
package com.a2i.apps.emcrp.ui.certificate.admin

import timber.log.Timber
import app.ui.hideKeyboard
import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.certificate.dao.CertificateData
import app.certificate.handover.SaveResultObserver
import app.certificate.handover.UpdateResultObserver
import app.certificate.handover.UpsertWorkObserver
import app.prefs.PreferenceStore
import com.a2i.apps.emcrp.services.DataUploadWorkerForCertificate
import java.util.Date

/**
 * Represents a class for handling click events on UI elements in the [HandoverCertificateUpsertFragment].
 */

class ClickHandler
/**
 * Initializes a new instance of the [ClickHandler] class with the specified [index] and [fragment].
 *
 * @param index    The index of the click handler.
 * @param fragment The form whose actions the click handler runs.
 */
constructor(
    /**
     * The index of the click handler.
     */
    private val index: Int,
    /**
     * The form whose actions the click handler runs.
     */
    private val fragment: HandoverCertificateUpsertFragment
) :
    View.OnClickListener {

    /**
     * Handles the click event based on the provided index.
     *
     * @param v The view that was clicked.
     * @throws NullPointerException If the index is not a known action.
     */
    override fun onClick(v: View) {
        // Indexes 0 and 1 behave the same way.
        when (index) {
            // The toast flag is set before the request, so it is already true by the time
            // requestGpsLocation runs and anything it starts reads the flag.
            0 -> {
                fragment.showGpsUpdateToast = true
                fragment.requestGpsLocation()
            }

            1 -> {

                fragment.showGpsUpdateToast = true
                fragment.requestGpsLocation()

            }

            // When validateInputs returns false, nothing else in this branch runs, no model is
            // touched and no save is started. The click then has no further effect.
            3 -> if (HandoverCertificateUpsertFragment.validateInputs(
                    fragment
                )
            ) {
                                                // isUpdate is read once at the start, so the choice
                                                // between the update path and the insert path
                                                // further down cannot change partway through this
                                                // click.
                                                val isUpdate = fragment.isUpdate
                                                // The keyboard is hidden before any field is read,
                                                // so it is already out of the way when the
                                                // asynchronous save result comes back.
                                                hideKeyboard(fragment)

                                                // Each read uses binding!!, so this branch needs the
                                                // fragment's view to exist. If binding is null, the
                                                // !! throws a NullPointerException. Dropdown texts
                                                // are stored as shown, without trimming.
                                                val certificateTypeName = fragment.binding!!.certificateTypeDropDown.text.toString()
                                                val areaAndLandName = fragment.binding!!.areaAndLanDropDown.text.toString()
                                                val ownershipName = fragment.binding!!.ownershipDropDown.text.toString()
                                                val waterPointName = fragment.binding!!.waterPointTypeDropDown.text.toString()
                                                val districtName = fragment.binding!!.districtDropDown.text.toString()
                                                val upazilaName = fragment.binding!!.upazilaDropDown.text.toString()
                                                val unionName = fragment.binding!!.unionOrWardDropDown.text.toString()
                                                val villageName = fragment.binding!!.villageDropDown.text.toString()
                                                // The serial is trimmed because it ends the
                                                // certificate number. With " 9 " as input, the
                                                // number would otherwise end in spaces rather than
                                                // in "9". The caretaker fields are trimmed the same
                                                // way before they are stored.
                                                val certificateSerial = fragment.binding!!.serialTextField.text.toString().trim()
                                                val caretakerName = fragment.binding!!.caretakerName.text.toString().trim()
                                                val caretakerMobile = fragment.binding!!.caretakerMobile.text.toString().trim()
                                                val caretakerNID = fragment.binding!!.caretakerNID.text.toString().trim()
                                                val caretakerFatherName = fragment.binding!!.caretakerFatherName.text.toString().trim()
                                                val imageListAdapter = fragment.imageAdapter

                                                // getItemNames gives the names of the images now
                                                // shown in the adapter. The same list is used both
                                                // for the single imagePath and for the JSON list.
                                                val imageList = imageListAdapter.getItemNames()
                                                // first() throws NoSuchElementException on an empty
                                                // list, so this path needs at least one image in the
                                                // adapter. The first name becomes the record's
                                                // imagePath.
                                                val imageName: String = imageList.first()


                                                val gson = fragment.gson
                                                // The whole list is stored as one JSON array string.
                                                // Two names "a.jpg" and "b.jpg" become
                                                // ["a.jpg","b.jpg"] in imagePathList.
                                                val imagePathListValueJson: String = gson.toJson(imageList)


                                                // The number joins the values end to end with no
                                                // separator: the year, the land, ownership, district,
                                                // upazila, union and village geo codes, then the
                                                // serial. For example, yearId 7, codes "Ab", "12",
                                                // "Cd", "3", "U", "V" and serial "9" give "7Ab12Cd3UV9".
                                                // The two toilet types leave out the water point
                                                // geo code. Other types insert it after ownership's.
                                                fragment.certificateNo =
                                                    if (fragment.certificateTypeCode == "community_public_toilet" ||
                                                        fragment.certificateTypeCode == "house_hold_toilet"
                                                    ) {
                                                        // Toilet branch: waterPointTypeGeoCodeValue is
                                                        // skipped here, although it is still copied into the
                                                        // model's waterPointTypeGeoCode field further down.
                                                        fragment.yearId.toString() + fragment.areaAndLandGeoCodeValue + fragment.ownershipGeoCodeValue +
                                                                fragment.districtGeoCodeValue +
                                                                fragment.upazilaGeoCodeValue +
                                                                fragment.unionOrWardGeoCodeValue +
                                                                fragment.villageGeoCodeValue +
                                                                certificateSerial
                                                    } else {
                                                        // With the same values as in the example above and a
                                                        // water point code "W", this branch gives
                                                        // "7Ab12WCd3UV9": the "W" sits between ownership's
                                                        // "12" and the district's "Cd".
                                                        fragment.yearId.toString() + fragment.areaAndLandGeoCodeValue + fragment.ownershipGeoCodeValue +
                                                                fragment.waterPointTypeGeoCodeValue +
                                                                fragment.districtGeoCodeValue + fragment.upazilaGeoCodeValue +
                                                                fragment.unionOrWardGeoCodeValue + fragment.villageGeoCodeValue +
                                                                certificateSerial
                                                    }


                                                // An update writes the form values into the existing
                                                // fragment.model. An insert builds a fresh
                                                // CertificateData instead. Both paths share the
                                                // certificateNo computed just above, but only the
                                                // insert stores it.
                                                if (isUpdate) {


                                                    // Only when isUpdateNew is true are uuid, userId and
                                                    // id copied from defaultModel onto model. In the
                                                    // else branch those three keep whatever model
                                                    // already holds.
                                                    if (fragment.isUpdateNew) {

                                                        // let is used only for its side effect here. Its
                                                        // return value is discarded and fragment.model is
                                                        // changed in place, so the same object is then
                                                        // passed to the update call.
                                                        fragment.model.let {
                                                            it.uuid = fragment.defaultModel.uuid
                                                            it.userId = fragment.defaultModel.userId
                                                            it.id = fragment.defaultModel.id

                                                            // geoCode comes from defaultModel.geoCode in both
                                                            // update branches, not from the certificateNo built
                                                            // above. Only the insert path stores certificateNo
                                                            // as geoCode.
                                                            it.geoCode = fragment.defaultModel.geoCode
                                                            it.type = fragment.certificateTypeCode
                                                            it.typeName = certificateTypeName
                                                            it.year = fragment.yearId
                                                            it.cAreaLandTypeId = fragment.areaAndLandId
                                                            it.cAreaLandTypeName = areaAndLandName
                                                            it.cOwnerId = fragment.ownershipId
                                                            it.cOwnerName = ownershipName
                                                            it.cWaterPointTypeId = fragment.waterPointId
                                                            it.cWaterPointTypeName = waterPointName
                                                            it.cDistrictId = fragment.districtId
                                                            it.cDistrictName = districtName
                                                            it.cUpazilaId = fragment.upazilaId
                                                            it.upazilaName = upazilaName
                                                            it.cUnionId = fragment.unionId
                                                            it.cUnionName = unionName
                                                            it.cVillageId = fragment.villageId
                                                            it.latitude = fragment.gpsLatitude
                                                            it.longitude = fragment.gpsLongitude
                                                            it.villageName = villageName
                                                            it.serialNo = certificateSerial
                                                            it.caretakerName = caretakerName
                                                            it.caretakerMobile = caretakerMobile
                                                            it.caretakerNid = caretakerNID
                                                            it.caretakerFatherName = caretakerFatherName
                                                            it.imagePath = imageName
                                                            it.imagePathList = imagePathListValueJson
                                                            it.imagePathList = imagePathListValueJson
                                                            it.areaAndLandGeoCode = fragment.areaAndLandGeoCodeValue
                                                            it.ownershipGeoCode = fragment.ownershipGeoCodeValue
                                                            it.waterPointTypeGeoCode = fragment.waterPointTypeGeoCodeValue
                                                            it.districtGeoCode = fragment.districtGeoCodeValue
                                                            it.upazilaGeoCode = fragment.upazilaGeoCodeValue
                                                            it.unionOrWardGeoCode = fragment.unionOrWardGeoCodeValue
                                                            it.villageGeoCode = fragment.villageGeoCodeValue
                                                        }
                                                    } else {


                                                        // Same field copy as the isUpdateNew branch minus
                                                        // the three identity fields. A change to the form
                                                        // fields should be made in both branches to keep
                                                        // them alike.
                                                        fragment.model.let {
                                                            it.geoCode = fragment.defaultModel.geoCode
                                                            it.type = fragment.certificateTypeCode
                                                            it.typeName = certificateTypeName
                                                            it.year = fragment.yearId
                                                            it.cAreaLandTypeId = fragment.areaAndLandId
                                                            it.cAreaLandTypeName = areaAndLandName
                                                            it.cOwnerId = fragment.ownershipId
                                                            it.cOwnerName = ownershipName
                                                            it.cWaterPointTypeId = fragment.waterPointId
                                                            it.cWaterPointTypeName = waterPointName
                                                            it.cDistrictId = fragment.districtId
                                                            it.cDistrictName = districtName
                                                            it.cUpazilaId = fragment.upazilaId
                                                            it.upazilaName = upazilaName
                                                            it.cUnionId = fragment.unionId
                                                            it.cUnionName = unionName
                                                            it.cVillageId = fragment.villageId
                                                            it.latitude = fragment.gpsLatitude
                                                            it.longitude = fragment.gpsLongitude
                                                            it.villageName = villageName
                                                            it.serialNo = certificateSerial
                                                            it.caretakerName = caretakerName
                                                            it.caretakerMobile = caretakerMobile
                                                            it.caretakerNid = caretakerNID
                                                            it.caretakerFatherName = caretakerFatherName
                                                            it.imagePath = imageName
                                                            it.imagePathList = imagePathListValueJson
                                                            it.imagePathList = imagePathListValueJson
                                                            it.areaAndLandGeoCode = fragment.areaAndLandGeoCodeValue
                                                            it.ownershipGeoCode = fragment.ownershipGeoCodeValue
                                                            it.waterPointTypeGeoCode = fragment.waterPointTypeGeoCodeValue
                                                            it.districtGeoCode = fragment.districtGeoCodeValue
                                                            it.upazilaGeoCode = fragment.upazilaGeoCodeValue
                                                            it.unionOrWardGeoCode = fragment.unionOrWardGeoCodeValue
                                                            it.villageGeoCode = fragment.villageGeoCodeValue
                                                        }

                                                    }

                                                    // The model is logged after all fields have been
                                                    // copied, so the log shows exactly what is passed to
                                                    // the update call.
                                                    Timber.d("DataDebug " + fragment.model)

                                                    // The returned LiveData is observed with
                                                    // viewLifecycleOwner, so the observer is removed
                                                    // when the fragment's view is destroyed. A result
                                                    // arriving after that point does not reach
                                                    // UpdateResultObserver.
                                                    fragment.certificateViewModel.updateHandoverCertificateOnDb(
                                                        fragment.model
                                                    ).observe(fragment.viewLifecycleOwner, UpdateResultObserver(fragment))
                                                    //Update Old Data
                                                } else {

                                                    // userId falls back to 0 when the preference has no
                                                    // "userId" entry.
                                                    val userId = PreferenceStore.pref.getInt("userId", 0)
                                                    // The new record's id is the current session id
                                                    // turned into a string, not a value taken from the
                                                    // form.
                                                    val sessionId: String = fragment.sessionManager.currentSessionId().toString()

                                                    // Date().getTime() gives milliseconds since the Unix
                                                    // epoch, which is stored as timeStampInsert.
                                                    val updateDate: Long = Date().getTime()
                                                    // The new record takes uuid 0 and syncStatus 0 and
                                                    // uses the freshly built certificateNo as its
                                                    // geoCode. Every other value comes from the fragment
                                                    // or from the field reads above.
                                                    val model = CertificateData(
                                                            uuid = 0,
                                                            userId = userId,
                                                            id = sessionId,
                                                            geoCode = fragment.certificateNo,
                                                            type = fragment.certificateTypeCode,
                                                            typeName = certificateTypeName,
                                                            year = fragment.yearId,
                                                            cAreaLandTypeId = fragment.areaAndLandId,
                                                            cAreaLandTypeName = areaAndLandName,
                                                            cOwnerId = fragment.ownershipId,
                                                            cOwnerName = ownershipName,
                                                            cWaterPointTypeId = fragment.waterPointId,
                                                            cWaterPointTypeName = waterPointName,
                                                            cDistrictId = fragment.districtId,
                                                            cDistrictName = districtName,
                                                            cUpazilaId = fragment.upazilaId,
                                                            upazilaName = upazilaName,
                                                            cUnionId = fragment.unionId,
                                                            cUnionName = unionName,
                                                            cVillageId = fragment.villageId,
                                                            villageName = villageName,
                                                            serialNo = certificateSerial,
                                                            latitude = fragment.gpsLatitude,
                                                            longitude = fragment.gpsLongitude,
                                                            imagePath = imageName,
                                                            imagePathList = imagePathListValueJson,
                                                            timeStampInsert = updateDate,
                                                            syncStatus = 0,
                                                            areaAndLandGeoCode = fragment.areaAndLandGeoCodeValue,
                                                            ownershipGeoCode = fragment.ownershipGeoCodeValue,
                                                            waterPointTypeGeoCode = fragment.waterPointTypeGeoCodeValue,
                                                            districtGeoCode = fragment.districtGeoCodeValue,
                                                            upazilaGeoCode = fragment.upazilaGeoCodeValue,
                                                            unionOrWardGeoCode = fragment.unionOrWardGeoCodeValue,
                                                            villageGeoCode = fragment.villageGeoCodeValue,
                                                            caretakerName = caretakerName,
                                                            caretakerMobile = caretakerMobile,
                                                            caretakerNid = caretakerNID,
                                                            caretakerFatherName = caretakerFatherName
                                                        )
                                                    // Logged before the insert call, so the log shows
                                                    // the record even if the insert later fails.
                                                    Timber.d("saveData " + model)

                                                    //Insert data
                                                    fragment.certificateViewModel.insertHandoverCertificateToDb(
                                                        model
                                                    ).observe(
                                                        fragment.viewLifecycleOwner,
                                                        SaveResultObserver(fragment)
                                                    )
                                                    //Add new data
                                                }

            }

            // Index 4 does not build a model. It passes ids, GPS and image names to a background
            // worker.
            4 -> {

                if (HandoverCertificateUpsertFragment.validateInputs(fragment)) {

                    // The progress bar is shown and the save button disabled before enqueueing, so
                    // repeated taps cannot queue further uploads while this one runs. Nothing in
                    // this method enables the button again.
                    fragment.binding!!.progressBar.visibility = View.VISIBLE
                    fragment.binding!!.saveEditBtn.isEnabled = false

                    val gpsLocation = fragment.binding!!.gps.text.toString()
                    val attachment = fragment.binding!!.serialTextField.text.toString().trim()

                      // The worker receives the server id, the assignee, the GPS fix and the
                      // paths of the images now in the list.
                      val data: Data = Data.Builder()
                        .putString("operationType", "update")
                        .putLong("uuid", fragment.defaultModel.uuid)
                        .putString("id", fragment.defaultModel.id)
                        .putString("assign_user_id", "${fragment.defaultModel.userId}")
                        .putString("latitude", fragment.gpsLatitude)
                        .putString("longitude", fragment.gpsLongitude)
                        .putStringArray("imagePathList", fragment.imageAdapter.getItemNames().toTypedArray())
                .build()

                    // With NetworkType.CONNECTED, WorkManager keeps the request waiting until a
                    // network connection is available, so a tap while offline still queues the
                    // upload.
                    val constraints: Constraints =
                        Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()

                    // The worker class receives the Data built above as its input, and the network
                    // constraint decides when it may start.
                    val request: OneTimeWorkRequest =
                        OneTimeWorkRequest.Builder(DataUploadWorkerForCertificate::class.java)
                            .setConstraints(constraints)
                            .setInputData(data)
                            .build()

                    // All uploads share the unique name "sync". If work under that name is still
                    // pending or running, this new request is queued after it.
                    WorkManager
                        .getInstance(fragment.requireContext())
                        .enqueueUniqueWork("sync", ExistingWorkPolicy.APPEND_OR_REPLACE, request)
                        .getResult()

                    // The observer follows this request by its own id. It therefore sees only this
                    // upload's states, even if the request waits behind earlier work under the
                    // same unique name.
                    WorkManager
                        .getInstance(fragment.requireContext())
                        .getWorkInfoByIdLiveData(request.id)
                        .observe(fragment.viewLifecycleOwner, UpsertWorkObserver(fragment))
                }
            }

            // Index 2 opens the image picker only when storage write access is already held.
            // Otherwise it asks for the permission and stops.
            2 -> {

                hideKeyboard(fragment)

                // granted stays false when a permission request is started, so the picker is not
                // opened in the same click as the request.
                var granted = false

                val requestCode = HandoverCertificateUpsertFragment.DEFAULT_INDEX
                // Below API 23 (Marshmallow), permissions are granted at install time, so no
                // runtime check is made and granted is set directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(
                            fragment.requireContext(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(
                                fragment.requireActivity(),
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            )
                        ) {
                            // Fragment.requestPermissions sends the user's answer to the
                            // fragment's own permission result callback under
                            // permissionRequestCode. This click ends here without opening the
                            // picker.
                            fragment.requestPermissions(
                                fragment.permissions,
                                fragment.permissionRequestCode
                            )
                        } else {
                            fragment.requestPermissions(
                                fragment.permissions,
                                fragment.permissionRequestCode
                            )
                        }
                    } else {
                        // Write access is already held, so the picker opens without a request.
                        granted = true
                    }
                } else {
                    granted = true
                }
                if (granted) {
                    // This is reached only on API levels below 23 or when write access is already
                    // held.
                    fragment.openImagePicker()
                }

            }

            else -> throw NullPointerException()
        }
    }
}
