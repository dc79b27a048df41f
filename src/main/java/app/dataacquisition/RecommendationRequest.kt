/*
 * Pairs an id with recommendation text; both must be supplied, as neither has a default.
 */
package app.dataacquisition

import com.google.gson.annotations.SerializedName

data class RecommendationRequest(
    @SerializedName("id")
    val id: Int,
    @SerializedName("recommendation")
    val recommendation: String
)
