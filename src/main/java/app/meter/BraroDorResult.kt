/*
 * Carries a result string with its score and an optional bounding box, and implements Parcelable
 * so it can be passed between Android components.
 */
package app.meter

import android.graphics.RectF
import android.os.Parcel
import android.os.Parcelable

data class BraroDorResult(
    val result: String? = "",
    val score: Float = 0F,
    var location: RectF? = null
) : Parcelable {

    /**
     * Fields are written in constructor order, and createFromParcel must read them back in exactly
     * this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(result)
            writeFloat(score)
            writeParcelable(location, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR :
        Parcelable.Creator<BraroDorResult> {
        override fun createFromParcel(parcel: Parcel): BraroDorResult {
            // Reads the fields in the same order that writeToParcel wrote them.
            return BraroDorResult(
                parcel.readString(),
                parcel.readFloat(),
                parcel.readParcelable(BraroDorResult::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<BraroDorResult?> {
            return arrayOfNulls(size)
        }
    }
}
