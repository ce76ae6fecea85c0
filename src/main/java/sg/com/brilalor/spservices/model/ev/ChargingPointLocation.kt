/*
 * Describes one charging location that Gson fills from JSON through the SerializedName keys, and
 * lets it travel between Android components as a Parcelable. writeToParcel and the parcel
 * constructor must stay in step, because each handles the same six fields in the same order.
 */
package sg.com.brilalor.spservices.model.ev

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ChargingPointLocation(
    @SerializedName("id") val id: String?,
    @SerializedName("address") val address: EvChargingPointAddress?,
    @SerializedName("coordinates") val coordinates: ChargingPointCoordinates?,
    @SerializedName("groups") val groups: List<String>?,
    @SerializedName("directions") val directions: String?,
    @SerializedName("connectors") val connectors: List<ChargingConnectorDetails>?,
    @SerializedName("is_exclusive") val isExclusive: Boolean = false,
    @SerializedName("owner") val owner: LocationOwner? = null,
): Parcelable {
    // isExclusive and owner are not part of the parcel and fall back to their defaults
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readParcelable(EvChargingPointAddress::class.java.classLoader),
        parcel.readParcelable(ChargingPointCoordinates::class.java.classLoader),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.createTypedArrayList(ChargingConnectorDetails)?: arrayListOf()
    ) {
    }

    /**
     * Writes the fields in exactly the order the parcel constructor reads them back, so reordering
     * either side would shift every later value into the wrong field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeParcelable(address, flags)
        parcel.writeParcelable(coordinates, flags)
        parcel.writeStringList(groups)
        parcel.writeString(directions)
        // A null list is written as a null marker, which the parcel constructor turns into an
        // empty list, so null connectors come back as empty.
        parcel.writeTypedList(connectors)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR because the Android runtime looks up that static field to rebuild instances,
     * and createFromParcel just hands the parcel to the secondary constructor.
     */
    companion object CREATOR : Parcelable.Creator<ChargingPointLocation> {
        override fun createFromParcel(parcel: Parcel): ChargingPointLocation {
            return ChargingPointLocation(parcel)
        }

        /**
         * The slots start as null, and the caller fills them.
         */
        override fun newArray(size: Int): Array<ChargingPointLocation?> {
            return arrayOfNulls(size)
        }
    }
}
