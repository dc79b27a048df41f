/*
 * Wraps the dashboard_menu JSON array as DashboardData entries, empty when missing.
 */
package app.dashboard

import com.google.gson.annotations.SerializedName

data class DashboardResponse(
    @SerializedName("dashboard_menu") val dashboardMenu: List<DashboardData> = emptyList()
)
