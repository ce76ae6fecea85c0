package app.ev.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A class containing user's quota information
 *
 * @property available the amount of available quota
 * @property total total charging quota for the current user plan
 * @property excessRate excess charging rate for quota spending
 * @property quotaUnit unit of the available and total charging quota
 * @property excessFeeRule excess fee rule for quota spending
 * @property planName enrolled plan name for current user
 */
data class UserQuotaInfo(
    val available: String,
    val total: String,
    val excessRate: String,
    val quotaUnit: String,
    val excessFeeRule: String,
    val planName: String
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Fields are written in constructor order, one string each. Any added or reordered field must
     * change both this method and createFromParcel.
     */
    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        out.writeString(available)
        out.writeString(total)
        out.writeString(excessRate)
        out.writeString(quotaUnit)
        out.writeString(excessFeeRule)
        out.writeString(planName)
    }

    companion object CREATOR : Parcelable.Creator<UserQuotaInfo> {
        /**
         * Parcel values are matched by position, not by name, so reads must follow writeToParcel's
         * exact order or fields end up swapped.
         */
        override fun createFromParcel(parcel: Parcel): UserQuotaInfo = UserQuotaInfo(
            available = parcel.readString()!!,
            total = parcel.readString()!!,
            excessRate = parcel.readString()!!,
            quotaUnit = parcel.readString()!!,
            excessFeeRule = parcel.readString()!!,
            planName = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<UserQuotaInfo?> = arrayOfNulls(size)
    }
}
