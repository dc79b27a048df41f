/*
 * Gson model of filtered_by; keys missing from the JSON keep the defaults 0 and empty string.
 */
package app.gallery.model

import com.google.gson.annotations.SerializedName

data class GalleryFilter(
    @SerializedName("category_id")
    private val categoryId: Int = 0,
    @SerializedName("date")
    private val date: String? = "",
)
