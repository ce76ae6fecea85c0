/*
 * Carries a monthly price and monthly savings, both nullable strings, parsed by Gson under their
 * JSON keys and sent between Android components as a Parcelable whose Creator rebuilds it.
 */
package sg.com.brilalor.spservices.model.oem

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Monthly savings and monthly price
 */
data class PriceSummaryModel(
    @SerializedName("monthly_price")
    val monthlyPrice: String?,
    @SerializedName("monthly_savings")
    val monthlySavings: String?
) : Parcelable {

    /**
     * Fields are written price first, savings second; createFromParcel reads them in that same
     * order, so both must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(monthlyPrice)
        parcel.writeString(monthlySavings)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PriceSummaryModel> {
        override fun createFromParcel(parcel: Parcel): PriceSummaryModel {
            return PriceSummaryModel(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<PriceSummaryModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PriceSummaryModel> = Creator()
    }
}
