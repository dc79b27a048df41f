/*
 * Union entry with id, name and the districtId of its district.
 */
package app.geography

import com.google.gson.annotations.SerializedName

data class UnionData(
    @SerializedName("district_id") val districtId: Int = 0,
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String? = ""
)
