/*
 * Holds a percent and price pair read from the JSON keys "percent" and "price", and passes it
 * between Android components as a Parcelable.
 */
package sg.com.brilalor.spservices.model.oem

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DiscountOffTariff(
        @field:SerializedName("percent")
        val percent: String?,
        @field:SerializedName("price")
        val price: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in declaration order and createFromParcel reads them back in that same
     * order, so the two must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(percent)
        dest.writeString(price)
    }

    class Creator : Parcelable.Creator<DiscountOffTariff> {
        override fun createFromParcel(parcel: Parcel): DiscountOffTariff {
            // Both fields are nullable, so a null that was written reads back as null.
            return DiscountOffTariff(parcel.readString(), parcel.readString())
        }

        override fun newArray(i: Int): Array<DiscountOffTariff?> {
            return arrayOfNulls(i)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DiscountOffTariff> = Creator()
    }
}
