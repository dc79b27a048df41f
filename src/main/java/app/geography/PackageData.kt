/*
 * Component package model: id, package_no, English name and a list of TitleData entries for its
 * titles.
 */
package app.geography

import com.google.gson.annotations.SerializedName

data class PackageData(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("package_no") val packageNo: String? = "",
    @SerializedName("name_en") val nameEn: String? = "",
    @SerializedName("title") val title: List<TitleData> = emptyList()
)
