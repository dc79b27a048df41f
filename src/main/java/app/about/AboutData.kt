/*
 * Gson model for an about section: text and image string, both nullable.
 */
package app.about

import com.google.gson.annotations.SerializedName

data class AboutData(
    @SerializedName("about") val about: String? = null,
    @SerializedName("image") val image: String? = null
)
