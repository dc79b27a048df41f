/*
 * Carries the procurement details nested in a package response, with every value, including
 * quantity and the contract milestones, read as a nullable String.
 */
package com.a2i.apps.emcrp.api.models.packageprocurement

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor and a key absent
 * from the JSON keeps its empty-string default.
 */
data class PackageProcurement(
    @SerializedName("package_no")
    val packageNo: String? = "",
    @SerializedName("package_description")
    val packageDescription: String? = "",
    @SerializedName("unit")
    val unit: String? = "",
    @SerializedName("quantity")
    val quantity: String? = "",
    // Key spelling follows the server's JSON
    @SerializedName("proquerment_method")
    val procurementMethod: String? = "",
    @SerializedName("approving_authority")
    val approvingAuthority: String? = "",
    @SerializedName("signing_of_contract")
    val signingOfContract: String? = "",
    @SerializedName("completion_of_contract")
    val completionOfContract: String? = ""
)
