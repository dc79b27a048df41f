/*
 * Groups DesignData into three lists keyed good, work and service; any list missing from the JSON
 * stays empty.
 */
package app.model.design

import com.google.gson.annotations.SerializedName

data class DesignResponse(
    @SerializedName("good") val good: List<DesignData> = emptyList(),
    @SerializedName("work") val work: List<DesignData> = emptyList(),
    @SerializedName("service") val service: List<DesignData> = emptyList()
)
