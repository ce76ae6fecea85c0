/*
 * Keeps a rate and a price from the JSON keys "rate" and "price", and round-trips them through a
 * Parcel in that order.
 */
package sg.com.brilalor.spservices.model.oem

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FreeNDaysFixedPrice(
        @field:SerializedName("rate")
        val rate: String,
        @field:SerializedName("price")
        val price: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(rate)
        dest.writeString(price)
    }

    class Creator : Parcelable.Creator<FreeNDaysFixedPrice> {
        override fun createFromParcel(parcel: Parcel): FreeNDaysFixedPrice {
            // Reads rate and then price, mirroring writeToParcel. A null in either slot makes the
            // assertion throw.
            return FreeNDaysFixedPrice(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(i: Int): Array<FreeNDaysFixedPrice?> {
            return arrayOfNulls(i)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<FreeNDaysFixedPrice> = Creator()
    }
}
