/*
 * Gson union row; cUpazilaId holds the c_upazila_id key, which AssignCertificateListItem also
 * maps. Missing keys default to 0 or empty string.
 */
package app.model.geo

import com.google.gson.annotations.SerializedName

data class UnionsDataModel(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("c_upazila_id")
    val cUpazilaId: Int = 0,
    @SerializedName("geo_code")
    val geoCode: String? = "",
    @SerializedName("name")
    val name: String? = "",
    @SerializedName("status")
    val status: String? = "",
)
