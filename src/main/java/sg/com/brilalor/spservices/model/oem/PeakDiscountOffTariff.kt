/*
 * Carries peak and off-peak percents, prices and periods as six strings from snake_case JSON keys,
 * and parcels them. Unlike the data classes beside it, this is a plain class, so equality and
 * hashing are by reference.
 */
package sg.com.brilalor.spservices.model.oem

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class PeakDiscountOffTariff(
        @field:SerializedName("peak_percent")
        val peakPercent: String,
        @field:SerializedName("off_peak_percent")
        val offPeakPercent: String,
        @field:SerializedName("peak_price")
        val peakPrice: String,
        @field:SerializedName("off_peak_price")
        val offPeakPrice: String,
        @field:SerializedName("peak_period")
        val peakPeriod: String,
        @field:SerializedName("off_peak_period")
        val offPeakPeriod: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes peak and then off-peak for percent, price and period, and the Creator reads six
     * strings in this exact sequence.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(peakPercent)
        dest.writeString(offPeakPercent)
        dest.writeString(peakPrice)
        dest.writeString(offPeakPrice)
        dest.writeString(peakPeriod)
        dest.writeString(offPeakPeriod)
    }

    class Creator : Parcelable.Creator<PeakDiscountOffTariff> {
        override fun createFromParcel(parcel: Parcel): PeakDiscountOffTariff {
            // Every field is non-null, so a null string at any position throws instead of
            // producing an object.
            return PeakDiscountOffTariff(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                    parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(i: Int): Array<PeakDiscountOffTariff?> {
            return arrayOfNulls(i)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PeakDiscountOffTariff> = Creator()
    }
}
