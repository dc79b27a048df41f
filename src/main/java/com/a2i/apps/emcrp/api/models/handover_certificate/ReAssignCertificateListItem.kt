/*
 * Holds one reassignable list item (area, owner and location ids, caretaker details, coordinates,
 * status and images) and lets Android pass it between components through a Parcel. writeToParcel
 * writes the fields in a fixed order, and CREATOR.createFromParcel reads them back in that same
 * order, so the two lists must stay aligned. Images are written as a count followed by each d_2
 * record.
 */
package com.a2i.apps.emcrp.api.models.handover_certificate

import android.os.Parcel
import android.os.Parcelable

import fb.m

import ja.b_2

import r2.d_2

data class ReAssignCertificateListItem(
    @b_2("assign_user_id")
    var assignUserId: Int,
    @b_2("c_area_land_type_id")
    var cAreaLandTypeId: Int,
    @b_2("c_district_id")
    var cDistrictId: Int,
    @b_2("c_owner_id")
    var cOwnerId: Int,
    @b_2("c_union_id")
    var cUnionId: Int,
    @b_2("c_upazila_id")
    var cUpazilaId: Int,
    @b_2("c_village_id")
    var cVillageId: Int,
    @b_2("c_water_point_type_id")
    var cWaterPointTypeId: Int,
    @b_2("caretaker_father_name")
    var caretakerFatherName: String,
    @b_2("caretaker_mobile")
    var caretakerMobile: String,
    @b_2("caretaker_name")
    var caretakerName: String,
    @b_2("caretaker_nid")
    var caretakerNid: String,
    @b_2("geo_code")
    var geoCode: String,
    @b_2("gps_status")
    var gpsStatus: String,
    @b_2("id")
    var id: Int,
    @b_2("images")
    var images: List<d_2>,
    @b_2("latitude")
    var latitude: String,
    @b_2("longitude")
    var longitude: String,
    @b_2("reassign_status")
    var reassignStatus: String,
    @b_2("reassign_user_id")
    var reassignUserId: Int,
    @b_2("serial_no")
    var serialNo: String,
    @b_2("type")
    var type: String,
    @b_2("year")
    var year: String
) : Parcelable {
    /**
     * Builds an empty item: every Int is 0, every String is empty, and images is set to m.g.
     */
    constructor() : this(0, 0, 0, 0, 0, 0, 0, 0, "", "", "", "", "", "", 0, m.g, "", "", "", 0, "", "", "")

    override fun describeContents(): Int {
        // Returning 0 tells Android the parcel carries no special objects such as file
        // descriptors.
        return 0
    }

    /**
     * Each field is written in constructor order, and createFromParcel reads purely by position. A
     * new field must go in at the same spot in both methods, or every later value is read into the
     * wrong property.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(assignUserId)
        out.writeInt(cAreaLandTypeId)
        out.writeInt(cDistrictId)
        out.writeInt(cOwnerId)
        out.writeInt(cUnionId)
        out.writeInt(cUpazilaId)
        out.writeInt(cVillageId)
        out.writeInt(cWaterPointTypeId)
        out.writeString(caretakerFatherName)
        out.writeString(caretakerMobile)
        out.writeString(caretakerName)
        out.writeString(caretakerNid)
        out.writeString(geoCode)
        out.writeString(gpsStatus)
        out.writeInt(id)
        // Writing the size first lets the reader know how many d_2 records follow; two images give
        // the Int 2 and then two records.
        this.images.size.let {
            out.writeInt(it)
            for (image in this.images) {
                image.writeToParcel(out, flags)
            }
        }
        out.writeString(latitude)
        out.writeString(longitude)
        out.writeString(reassignStatus)
        out.writeInt(reassignUserId)
        out.writeString(serialNo)
        out.writeString(type)
        out.writeString(year)
    }

    /**
     * Android looks up a static field named CREATOR to rebuild the object, which is why the
     * companion object carries that name.
     */
    companion object CREATOR : Parcelable.Creator<ReAssignCertificateListItem> {
        override fun createFromParcel(parcel: Parcel): ReAssignCertificateListItem {
            // Each readString result is asserted non-null, matching the non-null String properties
            // that writeToParcel wrote.
            return ReAssignCertificateListItem(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                arrayListOf<d_2>().apply {
                    // the image count precedes the images themselves
                    val length = parcel.readInt()
                    var i = 0
                    // Reads exactly length records, so a count of 0 leaves the list empty and a
                    // count of 3 reads three records.
                    while (i != length) {
                        this.add(d_2.CREATOR.createFromParcel(parcel))
                        i++
                    }
                },
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ReAssignCertificateListItem?> {
            // Parcel calls this for arrays of items and fills the null slots itself.
            return arrayOfNulls<ReAssignCertificateListItem?>(size)
        }
    }
}
