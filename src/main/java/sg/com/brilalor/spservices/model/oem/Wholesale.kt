/*
 * Holds two wholesale prices under the mrdm_price and rsu_price JSON keys and travels as a
 * Parcelable, written and read back as two strings.
 */
package sg.com.brilalor.spservices.model.oem

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Wholesale Details
 */
data class Wholesale(
    @SerializedName("mrdm_price")
    val mrdmPrice: String?,
    @SerializedName("rsu_price")
    val rsuPrice: String?
) : Parcelable {

    /**
     * Order matters: mrdmPrice then rsuPrice, matched by the constructor argument order in
     * createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mrdmPrice)
        parcel.writeString(rsuPrice)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Wholesale> {
        override fun createFromParcel(parcel: Parcel): Wholesale {
            return Wholesale(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<Wholesale?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Wholesale> = Creator()
    }
}
