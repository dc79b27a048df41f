package com.a2i.apps.emcrp.ui.certificate.admin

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
import app.prefs.AppPreferences
import com.a2i.apps.emcrp.services.DataUploadWorker
import java.util.Date

/**
 * Represents a class for handling click events on UI elements in the [HandoverCertificateUpsertFragment].
 */

class ClickHandler
/**
 * Initializes a new instance of the [ClickHandler] class with the specified [index] and [target].
 *
 * @param index    The index of the click handler.
 * @param target   The target object associated with the click handler.
 */
constructor(
    /**
     * The index of the click handler.
     */
    private val index: Int,
    /**
     * The target object associated with the click handler.
     */
    private val target: Any
) :
    View.OnClickListener {

    /**
     * Handles the click event based on the provided index.
     *
     * @param v The view that was clicked.
     * @throws NullPointerException If the index is not a known action.
     */
    override fun onClick(v: View) {
        // Every index casts target to HandoverCertificateUpsertFragment, so a target of any other
        // type fails with ClassCastException before any action runs. Indexes 0 and 1 behave the
        // same way.
        when (index) {
            // The toast flag is set before requestGpsLocation is called, so it is already true
            // while that request runs.
            0 -> {
                val obj = target as HandoverCertificateUpsertFragment
                obj.showGpsUpdateToast = true
                obj.requestGpsLocation()
            }

            1 -> {

                val obj = target as HandoverCertificateUpsertFragment
                obj.showGpsUpdateToast = true
                obj.requestGpsLocation()

            }

            // Nothing below is read or saved unless validateInputs returns true for the fragment.
            3 -> if (HandoverCertificateUpsertFragment.validateInputs(
                    target as HandoverCertificateUpsertFragment
                )
            ) {
                                                val fragment = target as HandoverCertificateUpsertFragment
                                                val isUpdate = fragment.isUpdate
                                                i.e0.p_2.h(fragment)

                                                // Each binding!! throws NullPointerException if
                                                // binding is null. Dropdown labels are stored as
                                                // shown, untrimmed. The serial and caretaker fields
                                                // below are trimmed, so a field holding only spaces
                                                // becomes an empty string.
                                                val certificateTypeName = fragment.binding!!.certificateTypeDropDown.text.toString()
                                                val areaAndLandName = fragment.binding!!.areaAndLanDropDown.text.toString()
                                                val ownershipName = fragment.binding!!.ownershipDropDown.text.toString()
                                                val waterPointName = fragment.binding!!.waterPointTypeDropDown.text.toString()
                                                val districtName = fragment.binding!!.districtDropDown.text.toString()
                                                val upazilaName = fragment.binding!!.upazilaDropDown.text.toString()
                                                val unionName = fragment.binding!!.unionOrWardDropDown.text.toString()
                                                val villageName = fragment.binding!!.villageDropDown.text.toString()
                                                val certificateSiriel = fragment.binding!!.serialTextField.text.toString().trim()
                                                val caretakerName = fragment.binding!!.caretakerName.text.toString().trim()
                                                val caretakerMobile = fragment.binding!!.caretakerMobile.text.toString().trim()
                                                val caretakerNID = fragment.binding!!.caretakerNID.text.toString().trim()
                                                val caretakerFatherName = fragment.binding!!.caretakerFatherName.text.toString().trim()
                                                val imageListAdapter = fragment.imageAdapter

                                                val imageList = imageListAdapter.getItemNames()
                                                // imageList holds the adapter's item names. It feeds
                                                // both the image name value and the JSON list stored
                                                // alongside it.
                                                val imageName: String = m.l.e.f(imageList)


                                                val gson = fragment.gson
                                                // Gson writes the names as a JSON array. For
                                                // example, ["a.jpg","b.jpg"] gives that exact text,
                                                // and an empty list gives "[]".
                                                val imagePathListValueJson: String = gson.toJson(imageList)


                                                // The number joins the values end to end with no
                                                // separator. For example, yearId 7, name "Ab",
                                                // mobile "12", father "Cd", serial "3", union "U",
                                                // village "V" and siriel "9" give "7Ab12Cd3UV9". The
                                                // two toilet types leave out the NID value. Other
                                                // types insert it after the mobile value.
                                                fragment.certificateNo =
                                                    if (fragment.certificateTypeCode == "community_public_toilet" ||
                                                        fragment.certificateTypeCode == "house_hold_toilet"
                                                    ) {
                                                        fragment.yearId.toString() + fragment.caretakerNameValue + fragment.caretakerMobileValue +
                                                                fragment.caretakerFatherNameValue +
                                                                fragment.serialNoValue +
                                                                fragment.unionNameValue +
                                                                fragment.villageNameValue +
                                                                certificateSiriel
                                                    } else {
                                                        fragment.yearId.toString() + fragment.caretakerNameValue + fragment.caretakerMobileValue +
                                                                fragment.caretakerNidValue +
                                                                fragment.caretakerFatherNameValue + fragment.serialNoValue +
                                                                fragment.unionNameValue + fragment.villageNameValue +
                                                                certificateSiriel
                                                    }


                                                // Both update branches copy certificateNumber from
                                                // defaultModel. The number built above therefore
                                                // reaches the stored record only on insert. Neither
                                                // update branch sets latestDate or
                                                // certificateStatus, so model keeps whatever values
                                                // it already holds for those.
                                                if (isUpdate) {


                                                    // Only this branch copies id, userId and sessionId
                                                    // from defaultModel. Without that, model would be
                                                    // saved with its own identity fields rather than
                                                    // those of the record being edited.
                                                    if (fragment.isUpdateNew) {

                                                        fragment.model.let {
                                                            it.id = fragment.defaultModel.id
                                                            it.userId = fragment.defaultModel.userId
                                                            it.sessionId = fragment.defaultModel.sessionId

                                                            it.certificateNumber = fragment.defaultModel.certificateNumber
                                                            it.certificateCode = fragment.certificateTypeCode
                                                            it.certificateName = certificateTypeName
                                                            it.yearCode = fragment.yearId
                                                            it.areaAndLandCode = fragment.areaAndLandId
                                                            it.areaAndLandName = areaAndLandName
                                                            it.ownershipCode = fragment.ownershipId
                                                            it.ownershipName = ownershipName
                                                            it.waterPointTypeCode = fragment.waterPointId
                                                            it.waterPointTypeName = waterPointName
                                                            it.districtCode = fragment.districtId
                                                            it.districtName = districtName
                                                            it.upazilaCode = fragment.upazilaId
                                                            it.upazilaName = upazilaName
                                                            it.unionCode = fragment.unionId
                                                            it.unionName = unionName
                                                            it.villageCode = fragment.villageId
                                                            it.latValue = fragment.gpsLatitude
                                                            it.lonValue = fragment.gpsLongitude
                                                            it.villageName = villageName
                                                            it.siriel = certificateSiriel
                                                            it.careTakerNameEng = caretakerName
                                                            it.careTakerPhoneNumberEng = caretakerMobile
                                                            it.careTakerNidNumberEng = caretakerNID
                                                            it.caretakerFatherNameEng = caretakerFatherName
                                                            it.caretakerImages = imageName
                                                            it.caretakerImageUrl = imagePathListValueJson
                                                            it.caretakerImageUrl = imagePathListValueJson
                                                            it.careTakerNameBn = fragment.caretakerNameValue
                                                            it.careTakerPhoneNumberBn = fragment.caretakerMobileValue
                                                            it.careTakerNidNumberBn = fragment.caretakerNidValue
                                                            it.caretakerFatherNameBn = fragment.caretakerFatherNameValue
                                                            it.certificateirialNumberBn = fragment.serialNoValue
                                                            it.unionNameBN = fragment.unionNameValue
                                                            it.uillageNameBN = fragment.villageNameValue
                                                        }
                                                    } else {


                                                        // Here id, userId and sessionId are left as model
                                                        // already holds them. Every other field is
                                                        // overwritten from the form, just as in the branch
                                                        // above.
                                                        fragment.model.let {
                                                            it.certificateNumber = fragment.defaultModel.certificateNumber
                                                            it.certificateCode = fragment.certificateTypeCode
                                                            it.certificateName = certificateTypeName
                                                            it.yearCode = fragment.yearId
                                                            it.areaAndLandCode = fragment.areaAndLandId
                                                            it.areaAndLandName = areaAndLandName
                                                            it.ownershipCode = fragment.ownershipId
                                                            it.ownershipName = ownershipName
                                                            it.waterPointTypeCode = fragment.waterPointId
                                                            it.waterPointTypeName = waterPointName
                                                            it.districtCode = fragment.districtId
                                                            it.districtName = districtName
                                                            it.upazilaCode = fragment.upazilaId
                                                            it.upazilaName = upazilaName
                                                            it.unionCode = fragment.unionId
                                                            it.unionName = unionName
                                                            it.villageCode = fragment.villageId
                                                            it.latValue = fragment.gpsLatitude
                                                            it.lonValue = fragment.gpsLongitude
                                                            it.villageName = villageName
                                                            it.siriel = certificateSiriel
                                                            it.careTakerNameEng = caretakerName
                                                            it.careTakerPhoneNumberEng = caretakerMobile
                                                            it.careTakerNidNumberEng = caretakerNID
                                                            it.caretakerFatherNameEng = caretakerFatherName
                                                            it.caretakerImages = imageName
                                                            it.caretakerImageUrl = imagePathListValueJson
                                                            it.caretakerImageUrl = imagePathListValueJson
                                                            it.careTakerNameBn = fragment.caretakerNameValue
                                                            it.careTakerPhoneNumberBn = fragment.caretakerMobileValue
                                                            it.careTakerNidNumberBn = fragment.caretakerNidValue
                                                            it.caretakerFatherNameBn = fragment.caretakerFatherNameValue
                                                            it.certificateirialNumberBn = fragment.serialNoValue
                                                            it.unionNameBN = fragment.unionNameValue
                                                            it.uillageNameBN = fragment.villageNameValue
                                                        }

                                                    }

                                                    r.a.a.d_4.a("DataDebug " + fragment.model)

                                                    // The result is observed through viewLifecycleOwner.
                                                    // UpdateResultObserver stops receiving once the
                                                    // fragment's view is destroyed.
                                                    fragment.certificateViewModel.updateHandoverCertificateOnDb(
                                                        fragment.model
                                                    ).observe(fragment.viewLifecycleOwner, UpdateResultObserver(fragment))
                                                    //Update Old Data
                                                } else {

                                                    // If "userId" was never stored, the record is saved
                                                    // with userId 0.
                                                    val userId = AppPreferences.pref.getInt("userId", 0)
                                                    val sessionId: String = fragment.sessionManager.currentSessionId().toString()

                                                    // This is milliseconds since the Unix epoch, taken
                                                    // at save time.
                                                    val updateDate: Long = Date().getTime()
                                                    // A new record always starts with id 0 and
                                                    // certificateStatus 0. It takes the freshly built
                                                    // certificateNo, unlike the update paths.
                                                    val model = CertificateData(
                                                            id = 0,
                                                            userId = userId,
                                                            sessionId = sessionId,
                                                            certificateNumber = fragment.certificateNo,
                                                            certificateCode = fragment.certificateTypeCode,
                                                            certificateName = certificateTypeName,
                                                            yearCode = fragment.yearId,
                                                            areaAndLandCode = fragment.areaAndLandId,
                                                            areaAndLandName = areaAndLandName,
                                                            ownershipCode = fragment.ownershipId,
                                                            ownershipName = ownershipName,
                                                            waterPointTypeCode = fragment.waterPointId,
                                                            waterPointTypeName = waterPointName,
                                                            districtCode = fragment.districtId,
                                                            districtName = districtName,
                                                            upazilaCode = fragment.upazilaId,
                                                            upazilaName = upazilaName,
                                                            unionCode = fragment.unionId,
                                                            unionName = unionName,
                                                            villageCode = fragment.villageId,
                                                            villageName = villageName,
                                                            siriel = certificateSiriel,
                                                            latValue = fragment.gpsLatitude,
                                                            lonValue = fragment.gpsLongitude,
                                                            caretakerImages = imageName,
                                                            caretakerImageUrl = imagePathListValueJson,
                                                            latestDate = updateDate,
                                                            certificateStatus = 0,
                                                            careTakerNameBn = fragment.caretakerNameValue,
                                                            careTakerPhoneNumberBn = fragment.caretakerMobileValue,
                                                            careTakerNidNumberBn = fragment.caretakerNidValue,
                                                            caretakerFatherNameBn = fragment.caretakerFatherNameValue,
                                                            certificateirialNumberBn = fragment.serialNoValue,
                                                            unionNameBN = fragment.unionNameValue,
                                                            uillageNameBN = fragment.villageNameValue,
                                                            careTakerNameEng = caretakerName,
                                                            careTakerPhoneNumberEng = caretakerMobile,
                                                            careTakerNidNumberEng = caretakerNID,
                                                            caretakerFatherNameEng = caretakerFatherName
                                                        )
                                                    // SaveResultObserver receives the insert result only
                                                    // while the fragment's view lifecycle is active.
                                                    r.a.a.d_4.a("saveData " + model)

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

            // This path writes nothing to the local database. It hands the edit to
            // DataUploadWorker as a background job.
            4 -> {

                if (HandoverCertificateUpsertFragment.validateInputs(target as HandoverCertificateUpsertFragment)) {
                      val fragment = target as HandoverCertificateUpsertFragment

                    // The progress bar is shown and the save button disabled before the work is
                    // enqueued. This stops a second tap from queuing another request while this
                    // one is pending.
                    fragment.binding!!.progressBar.visibility = View.VISIBLE
                    fragment.binding!!.saveEditBtn.isEnabled = false

                    val gpsLocation = fragment.binding!!.gps.text.toString()
                    val attachment = fragment.binding!!.serialTextField.text.toString().trim()

                      // The worker receives the serial field text as "description" and the GPS
                      // label text as "location". The deleted image indexes go in "imageIdList",
                      // and "titleId" is always 0.
                      val data: Data = Data.Builder()
                        .putString("operationType", "update")
                        .putInt("dataId", fragment.dataId)

                        .putInt("districtId", fragment.upazilaId)
                        .putInt("unionId", fragment.unionId)
                        .putInt("componentId", fragment.villageId)
                        .putInt("titleId", 0)
                        .putString("description", attachment)
                        .putString("location", gpsLocation)
                        .putIntArray(
                        "imageIdList",
                            fragment.deletedImageIndexes.toIntArray()
                    )
                .build()

                    // The job starts only once a network connection is available. Until then it
                    // waits in WorkManager's queue.
                    val constraints: Constraints =
                        Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()

                    val request: OneTimeWorkRequest =
                        OneTimeWorkRequest.Builder(DataUploadWorker::class.java)
                            .setConstraints(constraints)
                            .setInputData(data)
                            .build()

                    // All uploads share the unique name "sync". With KEEP, if work under that name
                    // is still pending or running, this new request is dropped and the existing
                    // work continues.
                    WorkManager
                        .getInstance(fragment.requireContext())
                        .enqueueUniqueWork("sync", ExistingWorkPolicy.KEEP, request)
                        .getResult()

                    // Progress is tracked by this request's own id. UpsertWorkObserver receives
                    // its WorkInfo updates only while the fragment's view is alive.
                    WorkManager
                        .getInstance(fragment.requireContext())
                        .getWorkInfoByIdLiveData(request.id)
                        .observe(fragment.viewLifecycleOwner, UpsertWorkObserver(fragment))
                }
            }

            // The image picker opens only when WRITE_EXTERNAL_STORAGE is already held.
            2 -> {

                i.e0.p_2.h(target as HandoverCertificateUpsertFragment)

                var granted = false

                val fragment = target as HandoverCertificateUpsertFragment
                val requestCode = HandoverCertificateUpsertFragment.DEFAULT_INDEX
                // Below API 23, permissions are granted at install time, so no runtime check is
                // made.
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
                        granted = true
                    }
                } else {
                    granted = true
                }
                // granted stays false whenever a permission request was issued above. In that case
                // the picker is not opened from this click.
                if (granted) {
                    (target as HandoverCertificateUpsertFragment).openImagePicker()
                }

            }

            else -> throw NullPointerException()
        }
    }
}
