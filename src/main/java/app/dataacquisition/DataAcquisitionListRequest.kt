/*
 * Date range held as from_date and to_date strings, also reused as the list response's filtering.
 */
package app.dataacquisition

import com.google.gson.annotations.SerializedName

data class DataAcquisitionListRequest(
    @SerializedName("from_date") val fromDate: String? = "",
    @SerializedName("to_date") val toDate: String? = "",
)
