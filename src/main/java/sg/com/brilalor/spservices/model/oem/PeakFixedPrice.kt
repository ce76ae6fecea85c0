/*
 * Holds peak and off-peak rates, prices and periods as six nullable strings from snake_case JSON
 * keys, in a data class that can be parcelled.
 */
package sg.com.brilalor.spservices.model.oem

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PeakFixedPrice(
        @field:SerializedName("peak_rate")
        val peakRate: String?,
        @field:SerializedName("off_peak_rate")
        val offPeakRate: String?,
        @field:SerializedName("peak_price")
        val peakPrice: String?,
        @field:SerializedName("off_peak_price")
        val offPeakPrice: String?,
        @field:SerializedName("peak_period")
        val peakPeriod: String?,
        @field:SerializedName("off_peak_period")
        val offPeakPeriod: String?
) : Parcelable {
    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes six strings in this order. The Creator's six reads must follow it, or values land in
     * the wrong fields with no error, since every field is a String.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(peakRate)
        dest.writeString(offPeakRate)
        dest.writeString(peakPrice)
        dest.writeString(offPeakPrice)
        dest.writeString(peakPeriod)
        dest.writeString(offPeakPeriod)
    }

    class Creator : Parcelable.Creator<PeakFixedPrice> {
        override fun createFromParcel(parcel: Parcel): PeakFixedPrice {
            // There are no assertions here, so a field written as null comes back as null.
            return PeakFixedPrice(parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(i: Int): Array<PeakFixedPrice?> {
            return arrayOfNulls(i)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PeakFixedPrice> = Creator()
    }
}
