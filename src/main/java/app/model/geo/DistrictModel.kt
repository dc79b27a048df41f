/*
 * Gson model of a district row; missing keys keep the defaults 0 or empty string.
 */
package app.model.geo

import com.google.gson.annotations.SerializedName

data class DistrictModel(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("geo_code")
    val geoCode: String? = "",
    @SerializedName("name")
    val name: String? = "",
    @SerializedName("status")
    val status: String? = "",
)
