package app.model.login

import app.geography.DistrictData
import app.geography.PackageData
import com.google.gson.annotations.SerializedName

/**
 * What a successful login returns: the user, the bearer token, the drawer menu, the lists the
 * data acquisition form offers and the user's handover certificate rights.
 */
data class LoginResponse(
    @SerializedName("user") val user: LoginUser? = null,
    @SerializedName("token") val token: String? = null,
    @SerializedName("drawer_menu") val drawerMenu: List<DrawerMenu> = emptyList(),
    @SerializedName("data_acquisition") val dataAcquisition: DataAcquisitionAccess = DataAcquisitionAccess(),
    @SerializedName("access_handover_certificate") val accessHandoverCertificate: HandoverCertificateAccess? = null
)

data class LoginUser(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String? = "",
    @SerializedName("email") val email: String? = ""
)

/**
 * One drawer group; its children (packages under group 4) open their own screens.
 */
data class DrawerMenu(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("menu_name") val menuName: String = "",
    @SerializedName("children") val children: List<DrawerMenu> = emptyList()
)

data class DataAcquisitionAccess(
    @SerializedName("packages") val packages: List<PackageData> = emptyList(),
    @SerializedName("districts") val districts: List<DistrictData> = emptyList()
)

data class HandoverCertificateAccess(
    @SerializedName("assign") val assign: Boolean = false,
    @SerializedName("geo_code") val geoCode: Boolean = false
)
