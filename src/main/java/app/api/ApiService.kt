/*
 * Declares the app's HTTP endpoints as Retrofit suspend functions, so callers run them from
 * coroutines and get a NetworkResponse value instead of a thrown exception when the server returns
 * an error or the network fails. Every success body is a ResponseHeader whose data type changes
 * per endpoint, while error bodies are left untyped as Any. JSON calls send one request object
 * through @Body. Upload calls send each form field as its own RequestBody part plus a list of
 * prebuilt file parts. Relative paths resolve against the base URL of the Retrofit instance that
 * builds this interface.
 */
package app.api

import app.about.AboutData
import app.dashboard.DashboardResponse
import app.dataacquisition.DataAcquisitionData
import app.dataacquisition.DataAcquisitionListRequest
import app.dataacquisition.DataAcquisitionListResponse
import app.dataacquisition.DataAcquisitionResponse
import app.dataacquisition.RecommendationRequest
import app.dataacquisition.UpdateDataAcquisition
import app.gallery.model.GalleryRequest
import app.gallery.model.GalleryResponse
import app.model.ResponseHeader
import app.model.design.DesignResponse
import app.model.geo.AssignCertificateListItem
import app.model.geo.CertificateTypesModel
import app.model.geo.DistrictModel
import app.model.geo.LandAndAreaLists
import app.model.geo.OwnershipsDataModel
import app.model.geo.UnionsDataModel
import app.model.geo.UpazilaDataModel
import app.model.geo.VillagesDataModel
import app.model.geo.WaterPointTypesModel
import app.model.login.LoginRequest
import app.model.login.LoginResponse
import com.a2i.apps.emcrp.api.models.packageprocurement.PackageRequest
import com.a2i.apps.emcrp.api.models.packageprocurement.PackageResponse
import com.a2i.apps.emcrp.api.models.procurementchart.ProcurementRequest
import com.a2i.apps.emcrp.api.models.procurementchart.ProcurementResponse
import app.report.model.ReportRequest
import app.report.model.ReportResponse
import com.haroldadmin.cnradapter.NetworkResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface ApiService {

    /**
     * Credentials go out as a JSON body, and the reply's data holds a LoginResponse.
     */
    @POST("login")
    suspend fun login(
        @Body body: LoginRequest
    ): NetworkResponse<ResponseHeader<LoginResponse>, Any>

    @Multipart
    @POST("certificate/create")
    suspend fun createCertificate(
        @Part("geo_code") geoCode: RequestBody?,
        @Part("type") type: RequestBody?,
        @Part("year") year: RequestBody?,
        @Part("c_area_land_type_id") c_area_land_type_id: RequestBody?,
        @Part("c_owner_id") c_owner_id: RequestBody?,
        @Part("c_water_point_type_id") c_water_point_type_id: RequestBody?,
        @Part("c_district_id") c_district_id: RequestBody?,
        @Part("c_upazila_id") c_upazila_id: RequestBody?,
        @Part("c_union_id") c_union_id: RequestBody?,
        @Part("c_village_id") c_village_id: RequestBody?,
        @Part("serial_no") serial_no: RequestBody?,
        @Part("caretaker_name") caretaker_name: RequestBody?,
        @Part("caretaker_mobile") caretaker_mobile: RequestBody?,
        @Part("caretaker_nid") caretaker_nid: RequestBody?,
        @Part("caretaker_father_name") caretaker_father_name: RequestBody?,
        @Part("longitude") longitude: RequestBody?,
        @Part("latitude") latitude: RequestBody?,
        @Part("assign_user_id") assign_user_id: RequestBody?,
        @Part file: MutableList<MultipartBody.Part>?,
    ): NetworkResponse<ResponseHeader<Any?>, Any>

    /**
     * The id goes into the URL path, so this call changes only the coordinates, the assignee and
     * the files; the other certificate fields set at creation are not sent.
     */
    @Multipart
    @POST("certificate/update/{id}")
    suspend fun updateCertificate(
        @Path("id") id: String,
        @Part("longitude") longitude: RequestBody?,
        @Part("latitude") latitude: RequestBody?,
        @Part("assign_user_id") assign_user_id: RequestBody?,
        @Part file: MutableList<MultipartBody.Part>?,
    ): NetworkResponse<ResponseHeader<Any?>, Any>

    /**
     * Uses the same multipart layout as certificate creation: each attribute is a separate
     * nullable text part and the images travel as prebuilt parts.
     */
    @Multipart
    @POST("upload-image")
    suspend fun uploadImage(
        @Part("district_id") district_id: RequestBody?,
        @Part("area_id") area_id: RequestBody?,
        @Part("component_id") component_id: RequestBody?,
        @Part("data_input_title_id") data_input_title_id: RequestBody?,
        @Part("description") description: RequestBody?,
        @Part("location") location: RequestBody?,
        @Part("date") date: RequestBody?,
        @Part file: MutableList<MultipartBody.Part>?,
    ): NetworkResponse<ResponseHeader<Any?>, Any>

    /**
     * Listing uses POST so that the filter object can travel as a JSON body.
     */
    @POST("upload-image-list")
    suspend fun listUploadedImages(
        @Body body: DataAcquisitionListRequest
    ): NetworkResponse<ResponseHeader<DataAcquisitionListResponse?>, Any>

    @POST("recommendation")
    suspend fun submitRecommendation(
        @Body body: RecommendationRequest
    ): NetworkResponse<ResponseHeader<Boolean?>, Any>

    @POST("gallery")
    suspend fun submitGallery(
        @Body body: GalleryRequest
    ): NetworkResponse<ResponseHeader<GalleryResponse?>, Any>

    @POST("procurement")
    suspend fun submitProcurement(
        @Body body: ProcurementRequest
    ): NetworkResponse<ResponseHeader<ProcurementResponse?>, Any>

    @GET("image-information")
    suspend fun getImageInformation(): NetworkResponse<ResponseHeader<AboutData?>, Any>

    /**
     * A full URL in the annotation makes Retrofit ignore the base URL for this call only, and
     * userId fills the placeholder in that path.
     */
    @GET("https://backend.example/api/app/certificate/assign/{userId}")
    suspend fun getAssignedCertificates(
        @Path("userId") id: String
    ): NetworkResponse<ResponseHeader<List<AssignCertificateListItem>?>, Any>


    /**
     * The lookup lists take no parameters and return the whole set. Where the element type is
     * nullable, as for districts, callers must handle null entries as well as a null list.
     */
    @GET("certificate/villages")
    suspend fun getVillages(): NetworkResponse<ResponseHeader<List<VillagesDataModel>?>, Any>

    @GET("certificate/upazilas")
    suspend fun getUpazilas(): NetworkResponse<ResponseHeader<List<UpazilaDataModel>?>, Any>

    @GET("certificate/districts")
    suspend fun getDistricts(): NetworkResponse<ResponseHeader<List<DistrictModel?>?>, Any>

    @GET("certificate/unions")
    suspend fun getUnions(): NetworkResponse<ResponseHeader<List<UnionsDataModel>?>, Any>

    /**
     * This call and the next both take a numeric id in the path but return different models: this
     * one returns the editable record and the next one returns the display form.
     */
    @GET("upload-image-edit/{id}")
    suspend fun getUploadImageEdit(
        @Path("id") id:Int
    ): NetworkResponse<ResponseHeader<DataAcquisitionData?>, Any>

    @GET("image-show/{id}")
    suspend fun getImage(
        @Path("id") id: Int
    ): NetworkResponse<ResponseHeader<DataAcquisitionResponse?>, Any>


    @GET("certificate/area-land-types")
    suspend fun getAreaLandTypes(): NetworkResponse<ResponseHeader<List<LandAndAreaLists?>?>, Any>

    @GET("certificate/water-point-types")
    suspend fun getWaterPointTypes(): NetworkResponse<ResponseHeader<List<WaterPointTypesModel?>?>, Any>

    @GET("certificate/ownerships")
    suspend fun getOwnerships(): NetworkResponse<ResponseHeader<List<OwnershipsDataModel?>?>, Any>


    @GET("certificate/types")
    suspend fun getCertificateTypes(): NetworkResponse<ResponseHeader<List<CertificateTypesModel?>?>, Any>

    @GET("all-package")
    suspend fun getAllPackages(): NetworkResponse<ResponseHeader<DesignResponse?>, Any>


    /**
     * The dashboard, package-wise and GIS reports share ReportRequest and ReportResponse and
     * differ only by path.
     */
    @POST("report-dashboard")
    suspend fun getReportDashboard(
        @Body body: ReportRequest
    ): NetworkResponse<ResponseHeader<ReportResponse?>, Any>

    @GET("dashboard-menu")
    suspend fun getDashboardMenu(): NetworkResponse<ResponseHeader<DashboardResponse?>, Any>

    @POST("package-wise-report")
    suspend fun getPackageWiseReport(
        @Body body: ReportRequest
    ): NetworkResponse<ResponseHeader<ReportResponse?>, Any>

    @POST("package-dashboard")
    suspend fun getJalveZo(
        @Body body: PackageRequest?
    ): NetworkResponse<ResponseHeader<PackageResponse?>, Any>

    @POST("gis-information")
    suspend fun getGisInformation(
        @Body body: ReportRequest?
    ): NetworkResponse<ResponseHeader<ReportResponse?>, Any>


    /**
     * Approve and delete both use POST with the id in the path and return a message string as
     * data.
     */
    @POST("image-approve/{id}")
    suspend fun approveImage(
        @Path("id") id: Int
    ): NetworkResponse<ResponseHeader<String?>, Any>

    /**
     * Edits go as a JSON object rather than as multipart, so no files are sent through this call.
     */
    @POST("upload-image-update")
    suspend fun updateUploadedImage(
        @Body body: UpdateDataAcquisition
    ): NetworkResponse<ResponseHeader<Boolean?>, Any>

    @POST("image-delete/{id}")
    suspend fun deleteImage(
        @Path("id") id: Int,
    ): NetworkResponse<ResponseHeader<String?>, Any>

    companion object {
        const val defaultValue = 0
    }
}
