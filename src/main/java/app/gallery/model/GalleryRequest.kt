/*
 * Same keys and defaults as GalleryFilter; Gson reads and writes the private fields by reflection.
 */
package app.gallery.model

import com.google.gson.annotations.SerializedName

data class GalleryRequest(
    @SerializedName("category_id")
    private val categoryId: Int = 0,
    @SerializedName("date")
    private val date: String? = "",
)
