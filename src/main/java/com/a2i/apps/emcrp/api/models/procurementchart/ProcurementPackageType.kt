/*
 * One package type, identified by id and carrying an English name.
 */
package com.a2i.apps.emcrp.api.models.procurementchart

import com.google.gson.annotations.SerializedName

data class ProcurementPackageType(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("name_en")
    val nameEn: String? = ""
)
