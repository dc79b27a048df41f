/*
 * One chart point: a label and its y value, kept as a String.
 */
package com.a2i.apps.emcrp.api.models.procurementchart

import com.google.gson.annotations.SerializedName

data class ProcurementChartData(
    @SerializedName("name")
    val name: String? = "",
    @SerializedName("y")
    val y: String = "0.0"
)
