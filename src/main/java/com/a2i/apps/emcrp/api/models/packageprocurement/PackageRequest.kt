/*
 * Carries the package id, serialized by Gson under the key package_id.
 */
package com.a2i.apps.emcrp.api.models.packageprocurement

import com.google.gson.annotations.SerializedName

data class PackageRequest(
    @SerializedName("package_id")
    val packageId: Int = 0
)
