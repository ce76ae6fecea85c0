/*
 * Carries a name, a referral code and a source type, all nullable, as a Parcelable; the three
 * strings are written and read in the same order.
 */
package sg.com.brilalor.spservices.model.community

import android.os.Parcel
import android.os.Parcelable

/**
 * sourceType has no default, so every caller must pass it explicitly, even if only as null.
 */
data class ReferralShareMetaData(
    val name: String? = null,
    val referralCode: String? = null,
    val sourceType: String?
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(referralCode)
        out.writeString(sourceType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ReferralShareMetaData> {
            override fun createFromParcel(parcel: Parcel): ReferralShareMetaData {
                return ReferralShareMetaData(parcel)
            }

            override fun newArray(size: Int): Array<ReferralShareMetaData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
