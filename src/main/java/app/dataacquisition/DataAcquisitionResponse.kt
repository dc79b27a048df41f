/*
 * Single record response: image as DataAcquisitionData, a buttonPermission flag and a recommend
 * list.
 */
package app.dataacquisition

import com.google.gson.annotations.SerializedName

data class DataAcquisitionResponse(
    @SerializedName("image") val image: DataAcquisitionData = DataAcquisitionData(),
    @SerializedName("buttonPermission") val buttonPermission: Boolean = false,
    @SerializedName("recommend") val recommend: List<RecommendData> = emptyList()
)
