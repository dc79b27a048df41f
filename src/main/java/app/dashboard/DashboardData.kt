/*
 * Gson model for one dashboard menu entry: numeric id and name.
 */
package app.dashboard

import com.google.gson.annotations.SerializedName

data class DashboardData(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String? = ""
)
