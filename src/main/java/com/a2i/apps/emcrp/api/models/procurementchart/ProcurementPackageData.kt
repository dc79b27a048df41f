/*
 * One package entry of a procurement chart response, whose amount is a non-null String that
 * defaults to empty.
 */
package com.a2i.apps.emcrp.api.models.procurementchart

import com.google.gson.annotations.SerializedName

data class ProcurementPackageData(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("package_no")
    val packageNo: String? = "",
    @SerializedName("name_en")
    val nameEn: String? = "",
    @SerializedName("amount")
    val amount: String = ""
)
