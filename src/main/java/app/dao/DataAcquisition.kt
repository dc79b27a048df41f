/*
 * Defines one Room row of data_table, holding user, upazila, area, package and title ids with
 * their names, GPS text, details, image paths, an insert timestamp and a sync flag. It is also
 * Parcelable, so a row can be passed between Android components. writeToParcel and the Parcel
 * constructor must list the sixteen fields in the same order, and the CREATOR companion rebuilds
 * rows through that constructor.
 */
package app.dao

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Every constructor parameter has a default, so Kotlin emits a no-arg constructor that Room can
 * use. A uid of 0 with autoGenerate lets SQLite assign a new key on insert.
 */
@Entity(tableName = "data_table")
data class DataAcquisition(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "uid")
    @NonNull
    @JvmField
    var uid: Long = 0,

    @ColumnInfo(name = "userId")
    @NonNull
    @JvmField
    var userId: Int = 0,

    @ColumnInfo(name = "upazilaId")
    @NonNull
    @JvmField
    var upazilaId: Int = 0,

    @ColumnInfo(name = "upazilaName")
    @NonNull
    @JvmField
    var upazilaName: String = "",

    @ColumnInfo(name = "areaId")
    @NonNull
    @JvmField
    var areaId: Int = 0,

    @ColumnInfo(name = "areaName")
    @NonNull
    @JvmField
    var areaName: String = "",

    @ColumnInfo(name = "packageId")
    @NonNull
    @JvmField
    var packageId: Int = 0,

    @ColumnInfo(name = "packageName")
    @NonNull
    @JvmField
    var packageName: String = "",

    @ColumnInfo(name = "titleId")
    @NonNull
    @JvmField
    var titleId: Int = 0,

    @ColumnInfo(name = "title")
    @NonNull
    @JvmField
    var title: String = "",

    @ColumnInfo(name = "gps")
    @NonNull
    @JvmField
    var gps: String = "",

    @ColumnInfo(name = "details")
    @NonNull
    @JvmField
    var details: String = "",

    @ColumnInfo(name = "imagePath")
    @NonNull
    @JvmField
    var imagePath: String = "",

    @ColumnInfo(name = "imagePathList")
    @NonNull
    @JvmField
    var imagePathList : String = "",

    @ColumnInfo(name = "timeStampInsert")
    @NonNull
    @JvmField
    var timeStampInsert: Long = 0,

    @ColumnInfo(name = "syncStatus")
    @NonNull
    @JvmField
    var syncStatus: Int = 0

) : Parcelable {

    // Reads values in exactly the order writeToParcel writes them, and the kinds must match at
    // each slot (long, int, string). Moving one field on either side shifts every later value into
    // the wrong property. The string fields are non-null Kotlin Strings, so strings written by
    // writeToParcel never come back null for the !! checks.
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readInt()
    )

    // The write order is uid, userId, upazilaId, upazilaName, areaId, areaName, packageId,
    // packageName, titleId, title, then the five text fields, timeStampInsert and syncStatus.
    // flags is not used.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(uid)
        parcel.writeInt(userId)
        parcel.writeInt(upazilaId)
        parcel.writeString(upazilaName)
        parcel.writeInt(areaId)
        parcel.writeString(areaName)
        parcel.writeInt(packageId)
        parcel.writeString(packageName)
        parcel.writeInt(titleId)
        parcel.writeString(title)
        parcel.writeString(gps)
        parcel.writeString(details)
        parcel.writeString(imagePath)
        parcel.writeString(imagePathList)
        parcel.writeLong(timeStampInsert)
        parcel.writeInt(syncStatus)
    }

    // Returning 0 declares that the parcel carries no special objects such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Naming the companion CREATOR makes Kotlin emit the static CREATOR field that Android looks
    // up reflectively to unparcel this class.
    companion object CREATOR : Parcelable.Creator<DataAcquisition> {
        override fun createFromParcel(parcel: Parcel): DataAcquisition {
            return DataAcquisition(parcel)
        }

        /**
         * The returned slots are all null, and the caller fills them.
         */
        override fun newArray(size: Int): Array<DataAcquisition?> {
            return arrayOfNulls(size)
        }
    }

}
