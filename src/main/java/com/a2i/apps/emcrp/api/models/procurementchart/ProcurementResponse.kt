/*
 * Bundles the package types, package entries and chart points, and each list defaults to empty
 * when its key is absent.
 */
package com.a2i.apps.emcrp.api.models.procurementchart

import com.google.gson.annotations.SerializedName

data class ProcurementResponse(
    @SerializedName("package_type")
    val packageType: List<ProcurementPackageType> = listOf(),
    @SerializedName("package")
    val packageData: List<ProcurementPackageData> = listOf(),
    @SerializedName("package_chart")
    val packageChart: List<ProcurementChartData> = listOf()
)
