/*
 * Gson model for one data acquisition record, pairing flat foreign-key ids with nested objects for
 * its title, component, upazila and union, plus a file list. Every parameter has a default, so
 * Kotlin emits a no-arg constructor that Gson can use, and keys absent from the JSON keep these
 * defaults.
 */
package app.dataacquisition

import app.geography.DistrictData
import app.geography.PackageData
import app.geography.UnionData
import com.google.gson.annotations.SerializedName

/**
 * The upazila field reuses DistrictData and component reuses PackageData, while is_publish stays
 * an Int.
 */
data class DataAcquisitionData(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("data_input_title_id") val dataInputTitleId: Int = 0,
    @SerializedName("component_id") val componentId: Int = 0,
    @SerializedName("description") val description: String? = "",
    @SerializedName("location") val location: String? = "",
    @SerializedName("user_id") val userId: Int = 0,
    @SerializedName("is_publish") val isPublish: Int = 0,
    @SerializedName("date") val date: String? = "",
    @SerializedName("created_at") val createdAt: String? = "",
    @SerializedName("updated_at") val updatedAt: String? = "",
    @SerializedName("upazila_id") val upazilaId: Int = 0,
    @SerializedName("area_id") val areaId: Int = 0,
    @SerializedName("files") val files: List<FileData>? = emptyList(),
    @SerializedName("data_input_title") val dataInputTitle: DataInputTitle? = DataInputTitle(),
    @SerializedName("component") val component: PackageData? = PackageData(),
    @SerializedName("upazila") val upazila: DistrictData? = DistrictData(),
    @SerializedName("union") val union: UnionData? = UnionData(),
)
