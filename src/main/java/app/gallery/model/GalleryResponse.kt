/*
 * Top-level gallery payload with category and image lists plus the filtered_by object. Since every
 * field has a default, missing keys give empty lists and a default GalleryFilter.
 */
package app.gallery.model

import com.google.gson.annotations.SerializedName

data class GalleryResponse(
    @SerializedName("category")
    val category: List<GalleryCategory> = emptyList(),
    @SerializedName("images")
    val images: List<GalleryData> = emptyList(),
    @SerializedName("filtered_by")
    private val filteredBy: GalleryFilter = GalleryFilter(),
)
