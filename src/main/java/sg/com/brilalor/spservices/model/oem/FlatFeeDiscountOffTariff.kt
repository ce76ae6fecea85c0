/*
 * Holds four strings (base price, consumption threshold, excess percent and excess price) read
 * from snake_case JSON keys, and passes them between components as a Parcelable.
 */
package sg.com.brilalor.spservices.model.oem

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FlatFeeDiscountOffTariff(
        @field:SerializedName("base_price")
        val basePrice: String,
        @field:SerializedName("consumption_threshold")
        val consumptionThreshold: String,
        @field:SerializedName("excess_percent")
        val excessPercent: String,
        @field:SerializedName("excess_price")
        val excessPrice: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order is basePrice, consumptionThreshold, excessPercent, excessPrice, and
     * createFromParcel depends on exactly this sequence.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(basePrice)
        dest.writeString(consumptionThreshold)
        dest.writeString(excessPercent)
        dest.writeString(excessPrice)
    }

    class Creator : Parcelable.Creator<FlatFeeDiscountOffTariff> {
        override fun createFromParcel(parcel: Parcel): FlatFeeDiscountOffTariff {
            // Kotlin evaluates arguments left to right, so the four reads map to the constructor
            // parameters in write order. Any null string throws on its non-null assertion.
            return FlatFeeDiscountOffTariff(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                    parcel.readString()!!)
        }

        override fun newArray(i: Int): Array<FlatFeeDiscountOffTariff?> {
            return arrayOfNulls(i)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<FlatFeeDiscountOffTariff> = Creator()
    }
}
