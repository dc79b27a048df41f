/*
 * Fills the upsert fragment from an emitted CertificateData so an existing record can be edited. A
 * non-null value puts the fragment in update mode, writes latitude and longitude into its GPS
 * fields and two input boxes, decodes the JSON image list for the image adapter, and keeps a
 * field-by-field copy as defaultModel. A null value only switches the fragment back to insert
 * mode.
 */
package app.certificate.handover

import app.certificate.dao.CertificateData
import com.a2i.apps.emcrp.ui.certificate.admin.HandoverCertificateUpsertFragment
import androidx.lifecycle.Observer

class CertificateDataObserver<T>(val fragment: HandoverCertificateUpsertFragment) : Observer<T> {
    /**
     * The cast throws ClassCastException for a non-null value that is not a CertificateData, and
     * binding!! throws if the fragment's binding is null when this runs.
     */
    override fun onChanged(certificate: T) {
        (certificate as CertificateData?)?.let { handoverCertificateData ->
            fragment.isUpdate = true

            fragment.gpsLatitude = handoverCertificateData.latitude
            fragment.binding!!.run {
                seventhInput.setText(handoverCertificateData.latitude.toString())
            }

            fragment.gpsLongitude = handoverCertificateData.longitude
            fragment.binding!!.run {
                eighthInput.setText(handoverCertificateData.longitude.toString())
            }

            // imagePathList holds a JSON string array, so ["a.jpg","b.jpg"] decodes to a
            // two-element list; UrlListType supplies the List<String> type that erasure would
            // otherwise lose.
            val imageList: List<String> = fragment.getGson().fromJson<List<String>>(handoverCertificateData.imagePathList, UrlListType().type)

            fragment.imageAdapter.setItems(imageList)

            // The copy is built from every listed field, so defaultModel is a separate instance
            // and not the same reference as the emitted value.
            fragment.defaultModel = handoverCertificateData.run {
                CertificateData(
                    uuid = uuid,
                    year = year,
                    id = id,
                    geoCode = geoCode,
                    type = type,
                    typeName = typeName,
                    cAreaLandTypeId = cAreaLandTypeId,
                    userId = userId,
                    cAreaLandTypeName = cAreaLandTypeName,
                    cOwnerId = cOwnerId,
                    cOwnerName = cOwnerName,
                    cWaterPointTypeId = cWaterPointTypeId,
                    cWaterPointTypeName = cWaterPointTypeName,
                    cDistrictId = cDistrictId,
                    cDistrictName = cDistrictName,
                    cUpazilaId = cUpazilaId,
                    upazilaName = upazilaName,
                    cUnionId = cUnionId,
                    cUnionName = cUnionName,
                    cVillageId = cVillageId,
                    villageName = villageName,
                    serialNo = serialNo,
                    latitude = latitude,
                    longitude = longitude,
                    imagePath = imagePath,
                    imagePathList = imagePathList,
                    timeStampInsert = timeStampInsert,
                    syncStatus = syncStatus,
                    areaAndLandGeoCode = areaAndLandGeoCode,
                    ownershipGeoCode = ownershipGeoCode,
                    waterPointTypeGeoCode = waterPointTypeGeoCode,
                    districtGeoCode = districtGeoCode,
                    upazilaGeoCode = upazilaGeoCode,
                    unionOrWardGeoCode = unionOrWardGeoCode,
                    villageGeoCode = villageGeoCode,
                    caretakerName = caretakerName,
                    caretakerMobile = caretakerMobile,
                    caretakerNid = caretakerNid,
                    caretakerFatherName = caretakerFatherName
                )
            }
        } ?: run {
            // A null emission leaves the inputs and image list as they were, and only the mode
            // flag changes.
            fragment.isUpdate = false
        }
    }
}
