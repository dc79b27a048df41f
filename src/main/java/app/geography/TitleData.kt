/*
 * Title entry with id, name and its owning component's componentId.
 */
package app.geography

import com.google.gson.annotations.SerializedName

data class TitleData(
    @SerializedName("component_id") val componentId: Int = 0,
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String? = ""
)
