/*
 * Gson model for a data input title: id and title text.
 */
package app.dataacquisition

import com.google.gson.annotations.SerializedName

data class DataInputTitle(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("title") val title: String? = "",
)
