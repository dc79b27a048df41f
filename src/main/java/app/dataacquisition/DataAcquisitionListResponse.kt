/*
 * Pairs image_list entries with the filtering date range, which defaults to empty strings.
 */
package app.dataacquisition

import com.google.gson.annotations.SerializedName

data class DataAcquisitionListResponse(
    @SerializedName("image_list") val imageList: List<DataListModel> = emptyList(),
    @SerializedName("filtering") val filtering: DataAcquisitionListRequest? = DataAcquisitionListRequest()
)
