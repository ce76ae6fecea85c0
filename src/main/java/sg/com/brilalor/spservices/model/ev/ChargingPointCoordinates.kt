/*
 * Holds a charging point's latitude and longitude as strings, as read from JSON, and makes them
 * Parcelable. The Parcel constructor reads the two strings in the order writeToParcel writes them,
 * and CREATOR unparcels through that constructor.
 */
package sg.com.brilalor.spservices.model.ev

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Lat/lng coordinates of the charging point
 */
data class ChargingPointCoordinates(
    @SerializedName("latitude")
    val latitude: String?,
    @SerializedName("longitude")
    val longitude: String?
) : Parcelable {
    /**
     * Must read latitude then longitude, matching writeToParcel. Swapping either side would
     * silently exchange the coordinates.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(latitude)
        parcel.writeString(longitude)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChargingPointCoordinates> {
        override fun createFromParcel(parcel: Parcel): ChargingPointCoordinates {
            return ChargingPointCoordinates(parcel)
        }

        override fun newArray(size: Int): Array<ChargingPointCoordinates?> {
            return arrayOfNulls(size)
        }
    }
}
