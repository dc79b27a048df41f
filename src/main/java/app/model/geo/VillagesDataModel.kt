package app.model.geo

import com.google.gson.annotations.SerializedName

/**
 * A village of one union, as certificate/villages lists it; the same shape as UnionsDataModel one
 * level down.
 */
data class VillagesDataModel(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("c_union_id")
    val cUnionId: Int = 0,
    @SerializedName("geo_code")
    val geoCode: String? = "",
    @SerializedName("name")
    val name: String? = "",
    @SerializedName("status")
    val status: String? = "",
)
