/*
 * Holds one connector's power type, rating, tariff price and available/total counts, filled from
 * JSON through the Gson field names. It is Parcelable so it can travel inside a Parcel.
 * writeToParcel and the Parcel constructor must handle the five fields in the same order. CREATOR
 * rebuilds instances through that constructor.
 */
package sg.com.brilalor.spservices.model.ev

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Power type, rating, tariff price and availability of a charging connector
 */
data class ChargingConnectorDetails(
    @SerializedName("power_type")
    val powerType: String?,
    @SerializedName("kwh")
    val kwh: String?,
    @SerializedName("tariff_price")
    val tariffPrice: String?,
    @SerializedName("available")
    val available: Int?,
    @SerializedName("total")
    val total: Int?
) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them. The counts use readValue, so a
     * null that was written comes back as null, not 0. The safe cast also turns any non-Int value
     * into null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(powerType)
        parcel.writeString(kwh)
        parcel.writeString(tariffPrice)
        // writeValue is used for the Int? counts because writeInt cannot carry a null.
        parcel.writeValue(available)
        parcel.writeValue(total)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChargingConnectorDetails> {
        override fun createFromParcel(parcel: Parcel): ChargingConnectorDetails {
            return ChargingConnectorDetails(parcel)
        }

        override fun newArray(size: Int): Array<ChargingConnectorDetails?> {
            return arrayOfNulls(size)
        }
    }
}
