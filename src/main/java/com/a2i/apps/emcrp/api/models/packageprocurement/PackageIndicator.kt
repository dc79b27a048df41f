/*
 * Holds one indicator row of a package response, mapping snake_case JSON keys through Gson's
 * SerializedName.
 */
package com.a2i.apps.emcrp.api.models.packageprocurement

import com.google.gson.annotations.SerializedName

/**
 * Target and achievement quantity are whole numbers, while the percentage is read as a Float.
 */
data class PackageIndicator(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("name_en")
    val nameEn: String? = "",
    @SerializedName("target")
    val target: Int = 0,
    @SerializedName("achievement_quantity")
    val achievementQuantity: Int = 0,
    // Key spelling follows the server's JSON
    @SerializedName("achivement_percentage")
    val achievementPercentage: Float = 0f
)
