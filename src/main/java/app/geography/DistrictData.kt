/*
 * District model with id, name and its nested unions list, empty when absent.
 */
package app.geography

import com.google.gson.annotations.SerializedName

data class DistrictData(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String? = "",
    @SerializedName("unions") val unions: List<UnionData> = emptyList()
)
