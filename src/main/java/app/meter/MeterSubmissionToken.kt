/*
 * Pairs a meter ID with its submission token and implements Parcelable for the pair.
 */
package app.meter

import android.os.Parcel
import android.os.Parcelable

/**
 * Meter Submission Token
 */
data class MeterSubmissionToken(
    val meterId: String,

    val submissionToken: String

) : Parcelable {

    /**
     * Writes meterId before submissionToken, and createFromParcel reads them in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(meterId)
            writeString(submissionToken)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MeterSubmissionToken> {
        override fun createFromParcel(parcel: Parcel): MeterSubmissionToken {
            // Both properties are non-null, so a parcel that holds null for either string makes
            // the !! assertions throw.
            return MeterSubmissionToken(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<MeterSubmissionToken?> {
            return arrayOfNulls(size)
        }
    }
}
