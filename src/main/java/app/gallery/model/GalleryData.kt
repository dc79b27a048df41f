/*
 * Gson maps one image record, but only filePath is public. date is typed Any?, so whatever JSON
 * type arrives under that key deserializes.
 */
package app.gallery.model

import com.google.gson.annotations.SerializedName

data class GalleryData(
    @SerializedName("id")
    private val id: Int,
    @SerializedName("name")
    private val name: String?,
    @SerializedName("file_path")
    val filePath: String?,
    @SerializedName("date")
    private val date: Any?,
    @SerializedName("description")
    private val description: String?
)
