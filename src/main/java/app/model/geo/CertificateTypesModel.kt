package app.model.geo

import com.google.gson.annotations.SerializedName

// সার্টিফিকেট
data class CertificateTypesModel(
    @SerializedName("id")
    private val tubeWell: Int? = 0,
    @SerializedName("key")
    val key: String? = "",
    @SerializedName("value")
    val value: String? = "",
)
