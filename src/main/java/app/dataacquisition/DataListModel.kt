/*
 * Holds one list entry read through Gson, including a nested DataInputTitle; since every parameter
 * has a default, Kotlin generates a no-arg constructor, so JSON fields that are absent keep these
 * defaults.
 */
package app.dataacquisition

import com.google.gson.annotations.SerializedName

data class DataListModel (
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("data_input_title_id")
    val dataInputTitleId: Int = 0,
    @SerializedName("date")
    val date: String = "",
    @SerializedName("is_publish")
    val isPublish: Int = 0,
    @SerializedName("data_input_title")
    val dataInputTitle: DataInputTitle = DataInputTitle(),
    @SerializedName("editPermission")
    val editPermission: Boolean = false,
    @SerializedName("approve")
    val approve: Boolean = false
)
