/*
 * Carries a charging point's name and address fields, read by Gson and made Parcelable so they can
 * be passed inside a Bundle or Intent.
 */
package sg.com.brilalor.spservices.model.ev

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class EvChargingPointAddress(
    @SerializedName("name")
    val name: String?,
    @SerializedName("postal_code")
    val postalCode: String?,
    @SerializedName("street")
    val street: String?,
    @SerializedName("city")
    val city: String?,
    @SerializedName("country")
    val country: String?
) : Parcelable {
    /**
     * Reads the five strings in the same order that writeToParcel writes them; reordering either
     * side would shift values into the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(postalCode)
        parcel.writeString(street)
        parcel.writeString(city)
        parcel.writeString(country)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR to rebuild instances from a parcel, and newArray returns an
     * array of nulls for the caller to fill.
     */
    companion object CREATOR : Parcelable.Creator<EvChargingPointAddress> {
        override fun createFromParcel(parcel: Parcel): EvChargingPointAddress {
            return EvChargingPointAddress(parcel)
        }

        override fun newArray(size: Int): Array<EvChargingPointAddress?> {
            return arrayOfNulls(size)
        }
    }

}
