/*
 * Gathers an id, the district, area, component and data input title ids, a description, a location
 * and a list of image ids under snake_case JSON keys; no parameter has a default, so every value
 * must be passed in.
 */
package app.dataacquisition

import com.google.gson.annotations.SerializedName

data class UpdateDataAcquisition(
    @SerializedName("id") val id : Int,
    @SerializedName("district_id") val districtId : Int,
    @SerializedName("area_id") val areaId : Int,
    @SerializedName("component_id") val componentId : Int,
    @SerializedName("data_input_title_id") val dataInputTitleId : Int,
    @SerializedName("description") val description : String,
    @SerializedName("location") val location : String,
    @SerializedName("image_id") val imageId : List<Int>
)
