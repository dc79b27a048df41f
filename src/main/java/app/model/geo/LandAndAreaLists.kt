/*
 * Same shape as DistrictModel, but status is private, so only Gson reflection reads it.
 */
package app.model.geo

import com.google.gson.annotations.SerializedName

data class LandAndAreaLists(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("geo_code")
    val geoCode: String? = "",
    @SerializedName("name")
    val name: String? = "",
    @SerializedName("status")
    private val status: String? = "",
)
