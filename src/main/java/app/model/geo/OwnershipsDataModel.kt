/*
 * Gson ownership row with the same four keys and defaults as DistrictModel.
 */
package app.model.geo

import com.google.gson.annotations.SerializedName

data class OwnershipsDataModel(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("geo_code")
    val geoCode: String? = "",
    @SerializedName("name")
    val name: String? = "",
    @SerializedName("status")
    val status: String? = "",
)
