/*
 * Wraps a single price from the JSON key "price" and parcels it as one string, which the nested
 * Creator reads back.
 */
package sg.com.brilalor.spservices.model.oem

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FixedPrice(
        @field:SerializedName("price")
        val price: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(price)
    }

    class Creator : Parcelable.Creator<FixedPrice> {
        override fun createFromParcel(parcel: Parcel): FixedPrice {
            // The non-null assertion throws a NullPointerException if the parcel holds a null
            // string at this position.
            return FixedPrice(parcel.readString()!!)
        }

        override fun newArray(i: Int): Array<FixedPrice?> {
            return arrayOfNulls(i)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<FixedPrice> = Creator()
    }
}
