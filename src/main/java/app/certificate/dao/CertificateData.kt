package app.certificate.dao

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * One row of certificate_data_table, in the column order of CertificateDataDaoImpl and
 * AppDatabase_Impl. Serializable, since it travels in a Bundle.
 */
@Entity(tableName = "certificate_data_table")
data class CertificateData(
    @PrimaryKey(autoGenerate = true)
    @JvmField @ColumnInfo(name = "uuid")
    var uuid: Long = 0,
    @JvmField @ColumnInfo(name = "userId")
    var userId: Int = 0,
    @JvmField @ColumnInfo(name = "id")
    var id: String = "",
    @JvmField @ColumnInfo(name = "geo_code")
    var geoCode: String = "",
    @JvmField @ColumnInfo(name = "type")
    var type: String = "",
    @JvmField @ColumnInfo(name = "typeName")
    var typeName: String = "",
    @JvmField @ColumnInfo(name = "year")
    var year: Int = 0,
    @JvmField @ColumnInfo(name = "c_area_land_type_id")
    var cAreaLandTypeId: Int = 0,
    @JvmField @ColumnInfo(name = "cAreaLandTypeName")
    var cAreaLandTypeName: String = "",
    @JvmField @ColumnInfo(name = "c_owner_id")
    var cOwnerId: Int = 0,
    @JvmField @ColumnInfo(name = "cOwnerName")
    var cOwnerName: String = "",
    @JvmField @ColumnInfo(name = "c_water_point_type_id")
    var cWaterPointTypeId: Int = 0,
    @JvmField @ColumnInfo(name = "cWaterPointTypeName")
    var cWaterPointTypeName: String = "",
    @JvmField @ColumnInfo(name = "c_district_id")
    var cDistrictId: Int = 0,
    @JvmField @ColumnInfo(name = "cDistrictName")
    var cDistrictName: String = "",
    @JvmField @ColumnInfo(name = "c_upazila_id")
    var cUpazilaId: Int = 0,
    @JvmField @ColumnInfo(name = "upazilaName")
    var upazilaName: String = "",
    @JvmField @ColumnInfo(name = "c_union_id")
    var cUnionId: Int = 0,
    @JvmField @ColumnInfo(name = "cUnionName")
    var cUnionName: String = "",
    @JvmField @ColumnInfo(name = "c_village_id")
    var cVillageId: Int = 0,
    @JvmField @ColumnInfo(name = "villageName")
    var villageName: String = "",
    @JvmField @ColumnInfo(name = "serial_no")
    var serialNo: String = "",
    @JvmField @ColumnInfo(name = "latitude")
    var latitude: String = "",
    @JvmField @ColumnInfo(name = "longitude")
    var longitude: String = "",
    @JvmField @ColumnInfo(name = "imagePath")
    var imagePath: String = "",
    @JvmField @ColumnInfo(name = "imagePathList")
    var imagePathList: String = "",
    @JvmField @ColumnInfo(name = "timeStampInsert")
    var timeStampInsert: Long = 0,
    @JvmField @ColumnInfo(name = "syncStatus")
    var syncStatus: Int = 0,
    @JvmField @ColumnInfo(name = "areaAndLandGeoCode")
    var areaAndLandGeoCode: String = "",
    @JvmField @ColumnInfo(name = "ownershipGeoCode")
    var ownershipGeoCode: String = "",
    @JvmField @ColumnInfo(name = "waterPointTypeGeoCode")
    var waterPointTypeGeoCode: String = "",
    @JvmField @ColumnInfo(name = "districtGeoCode")
    var districtGeoCode: String = "",
    @JvmField @ColumnInfo(name = "upazilaGeoCode")
    var upazilaGeoCode: String = "",
    @JvmField @ColumnInfo(name = "unionOrWardGeoCode")
    var unionOrWardGeoCode: String = "",
    @JvmField @ColumnInfo(name = "villageGeoCode")
    var villageGeoCode: String = "",
    @JvmField @ColumnInfo(name = "caretaker_name")
    var caretakerName: String = "",
    @JvmField @ColumnInfo(name = "caretaker_mobile")
    var caretakerMobile: String = "",
    @JvmField @ColumnInfo(name = "caretaker_nid")
    var caretakerNid: String = "",
    @JvmField @ColumnInfo(name = "caretaker_father_name")
    var caretakerFatherName: String = ""
) : Serializable
