/*
 * Carries the package type id, serialized by Gson under the key type_id.
 */
package com.a2i.apps.emcrp.api.models.procurementchart

import com.google.gson.annotations.SerializedName

data class ProcurementRequest(
    @SerializedName("type_id")
    val typeId: Int = 0
)
