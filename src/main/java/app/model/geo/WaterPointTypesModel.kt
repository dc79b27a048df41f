package app.model.geo

import com.google.gson.annotations.SerializedName

/**
 * Same fields as OwnershipsDataModel: id, geo_code, name and status.
 */
data class WaterPointTypesModel(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("geo_code")
    val geoCode: String? = "",
    @SerializedName("name")
    val name: String? = "",
    @SerializedName("status")
    val status: String? = "",
)
