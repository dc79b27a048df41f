/*
 * Gson upazila row; cDistrictId holds the c_district_id key, which AssignCertificateListItem also
 * maps. Missing keys default to 0 or empty string.
 */
package app.model.geo

import com.google.gson.annotations.SerializedName

data class UpazilaDataModel(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("c_district_id")
    val cDistrictId: Int = 0,
    @SerializedName("geo_code")
    val geoCode: String? = "",
    @SerializedName("name")
    val name: String? = "",
    @SerializedName("status")
    val status: String? = "",
)
