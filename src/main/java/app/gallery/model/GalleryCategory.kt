/*
 * Gson maps one JSON category object, with the key names fixed by @SerializedName.
 */
package app.gallery.model

import com.google.gson.annotations.SerializedName

data class GalleryCategory(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String?
)
