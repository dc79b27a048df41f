/*
 * One design item with an id, a package_no string and a name_en string, each with a default.
 */
package app.model.design

import com.google.gson.annotations.SerializedName

data class DesignData(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("package_no") val packageNo: String = "",
    @SerializedName("name_en") val nameEn: String = ""
)
