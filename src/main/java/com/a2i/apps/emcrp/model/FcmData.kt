/*
 * Carries a push message's title, text, long text and image address. Gson fills it from JSON
 * through the SerializedName keys, and it travels between components as a Parcelable, as in the
 * data extra and navigation argument that HomeActivity uses.
 */
package com.a2i.apps.emcrp.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A push message's data as the preview shows it; the message sends its text under "body".
 */
data class FcmData(
    @SerializedName("title") val title: String? = null,
    @SerializedName("body") val description: String? = null,
    @SerializedName("bigText") val bigText: String? = null,
    @SerializedName("imageUrl") val imageUrl: String? = null
) : Parcelable {

    /**
     * Writes the four strings in constructor order; createFromParcel reads them back by position,
     * so both sides must keep the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(bigText)
        parcel.writeString(imageUrl)
    }

    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR turns it into the static CREATOR field that Android looks up to
     * rebuild instances from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<FcmData> {
        override fun createFromParcel(parcel: Parcel) =
            FcmData(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<FcmData?> = arrayOfNulls(size)
    }
}
