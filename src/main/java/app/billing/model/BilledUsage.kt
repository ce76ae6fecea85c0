/*
 * Billed usage for a selected month and year, with kWh figures and a unit, that can travel in an
 * Android Parcel. writeToParcel writes seven strings and BilledUsageCreator reads them back in the
 * same order, so adding or reordering a field means changing both together.
 */
package app.billing.model

import android.os.Parcel
import android.os.Parcelable

data class BilledUsage(
    val selectedMonth: String,
    val selectedYear: String,
    val averageKwh: String,
    val efficientKwh: String,
    var premiseType: String?,
    var comparisonType: String?,
    val unit: String,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(selectedMonth)
        out.writeString(selectedYear)
        out.writeString(averageKwh)
        out.writeString(efficientKwh)
        out.writeString(premiseType)
        out.writeString(comparisonType)
        out.writeString(unit)
    }

    class BilledUsageCreator : Parcelable.Creator<BilledUsage> {
        /**
         * Reads in write order; !! throws if a required field comes back null, while premiseType
         * and comparisonType stay nullable.
         */
        override fun createFromParcel(parcel: Parcel) = BilledUsage(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!,
        )

        override fun newArray(size: Int): Array<BilledUsage?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BilledUsage> = BilledUsageCreator()
    }
}
