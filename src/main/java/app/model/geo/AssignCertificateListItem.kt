/*
 * Holds one certificate assignment record that Gson fills from JSON and that can also be written
 * to an Android Parcel. writeToParcel flattens the eighteen fields in one fixed order. The private
 * constructor, reached through CREATOR.createFromParcel, reads them back in that same order. The
 * Parcel stores no field names, so both sequences must change together whenever a field is added,
 * removed or reordered.
 */
package app.model.geo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AssignCertificateListItem(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("geo_code")
    val geoCode: String? = "",
    @SerializedName("type")
    val type: String? = "",
    @SerializedName("year")
    val year: String? = "",
    @SerializedName("c_area_land_type_id")
    val cAreaLandTypeId: Int = 0,
    @SerializedName("c_owner_id")
    val cOwnerId: Int = 0,
    @SerializedName("c_water_point_type_id")
    val cWaterPointTypeId: Int = 0,
    @SerializedName("c_district_id")
    val cDistrictId: Int = 0,
    @SerializedName("c_upazila_id")
    val cUpazilaId: Int = 0,
    @SerializedName("c_union_id")
    val cUnionId: Int = 0,
    @SerializedName("c_village_id")
    val cVillageId: Int = 0,
    @SerializedName("serial_no")
    val serialNo: String? = "",
    @SerializedName("assign_user_id")
    val assignUserId: Int = 0,
    @SerializedName("gps_status")
    val gpsStatus: String? = "",
    @SerializedName("caretaker_name")
    val caretakerName: String? = "",
    @SerializedName("caretaker_mobile")
    val caretakerMobile: String? = "",
    @SerializedName("caretaker_father_name")
    val caretakerFatherName: String? = "",
    @SerializedName("caretaker_nid")
    val caretakerNid: String? = "",
) : Parcelable {
    /**
     * Reads values by position: one Int, three Strings, seven Ints, one String, one Int, then five
     * Strings, mirroring writeToParcel. A null written by writeString comes back as null from
     * readString.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
    ) {
    }

    /**
     * This write order is the wire format. Swapping two Int writes would still unparcel without
     * error, but each value would land in the other's property.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(geoCode)
        parcel.writeString(type)
        parcel.writeString(year)
        parcel.writeInt(cAreaLandTypeId)
        parcel.writeInt(cOwnerId)
        parcel.writeInt(cWaterPointTypeId)
        parcel.writeInt(cDistrictId)
        parcel.writeInt(cUpazilaId)
        parcel.writeInt(cUnionId)
        parcel.writeInt(cVillageId)
        parcel.writeString(serialNo)
        parcel.writeInt(assignUserId)
        parcel.writeString(gpsStatus)
        parcel.writeString(caretakerName)
        parcel.writeString(caretakerMobile)
        parcel.writeString(caretakerFatherName)
        parcel.writeString(caretakerNid)
    }

    /**
     * Zero means the contents carry no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * to unparcel it.
     */
    companion object CREATOR : Parcelable.Creator<AssignCertificateListItem> {
        override fun createFromParcel(parcel: Parcel): AssignCertificateListItem {
            return AssignCertificateListItem(parcel)
        }

        /**
         * Returns an all-null array of the requested size for the caller to fill.
         */
        override fun newArray(size: Int): Array<AssignCertificateListItem?> {
            return arrayOfNulls(size)
        }
    }
}
