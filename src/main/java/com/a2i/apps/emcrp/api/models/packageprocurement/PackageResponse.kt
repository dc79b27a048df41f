/*
 * Result of a package lookup that pairs the package and component names with one procurement
 * record and a list of indicator rows.
 */
package com.a2i.apps.emcrp.api.models.packageprocurement

import com.google.gson.annotations.SerializedName

/**
 * The JSON key package fills packageName.
 */
data class PackageResponse(
    @SerializedName("package")
    val packageName: String? = "",
    @SerializedName("component")
    val component: String? = "",
    @SerializedName("procurement")
    val procurement: PackageProcurement = PackageProcurement(),
    @SerializedName("indicator_details")
    val indicatorDetails: List<PackageIndicator> = listOf()
)
