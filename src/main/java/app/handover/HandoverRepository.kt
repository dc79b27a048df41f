/*
 * Routes the handover screens' data work to two sources: the API service for uploads, updates and
 * lookup lists, and two local DAOs for certificate records and unsynced data-acquisition entries.
 * Every method is a suspend one-line delegate that returns the callee's result unchanged, so
 * callers must run them from a coroutine and handle the callee's errors.
 */
package app.handover

import app.api.ApiService
import app.certificate.dao.RecordDao
import app.dao.DataAcquisitionDao
import app.dataacquisition.UpdateDataAcquisition
import com.a2i.apps.emcrp.api.models.procurementchart.ProcurementRequest
import okhttp3.MultipartBody
import okhttp3.RequestBody

class HandoverRepository(
    val apiInterface: ApiService,
    val dataAcquisitionDao: DataAcquisitionDao,
    val handoverCertificateDao: RecordDao
) {

    /**
     * Deletes the certificate record with this uuid and returns how many rows went.
     */
    suspend fun deleteCertificateByUuid(id: Long) = handoverCertificateDao.deleteByUuid(id)

    /**
     * Passes the form parts to uploadImage in this exact order, which must match the service's
     * parameters, and sends the image parts as a new mutable copy of the list.
     */
    suspend fun upload(
        districtIdPart: RequestBody,
        areaIdPart: RequestBody,
        componentIdPart: RequestBody,
        titleIdPart: RequestBody,
        descriptionPart: RequestBody,
        locationPart: RequestBody,
        datePart: RequestBody,
        imagePaths: List<MultipartBody.Part>
    ) = apiInterface.uploadImage(
        districtIdPart,
        areaIdPart,
        componentIdPart,
        titleIdPart,
        descriptionPart,
        locationPart,
        datePart,
        imagePaths.toMutableList()
    )

    /**
     * Reads only this user's entries that are not yet marked synced.
     */
    suspend fun getUnsyncedData(userId: Int) = dataAcquisitionDao.getUnsyncedByUserId(userId)

    suspend fun markAsSynced(id: Long) = dataAcquisitionDao.markSynced(id)

    /** An uploaded entry is a synced one: same mark. */
    suspend fun markAsUploaded(id: Long) = dataAcquisitionDao.markSynced(id)

    suspend fun updateDataAcquisition(request: UpdateDataAcquisition) = apiInterface.updateUploadedImage(request)

    suspend fun fetchVillages() = apiInterface.getVillages()

    suspend fun getUnions() = apiInterface.getUnions()

    suspend fun getUpazilas() = apiInterface.getUpazilas()

    suspend fun getWaterPointTypes() = apiInterface.getWaterPointTypes()

    suspend fun fetchDesignInfo() = apiInterface.getAllPackages()

    suspend fun getProcurementInfo(request: ProcurementRequest) = apiInterface.submitProcurement(request)

}
