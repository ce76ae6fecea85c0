/*
 * Holds one year-and-value row of a progressive target list, flagged as a header or an actual
 * figure, and makes it Parcelable by writing its four fields in a fixed order and reading them
 * back in the same order.
 */
package app.goals

import android.os.Parcel
import android.os.Parcelable

data class ProgressiveTargetModel(
    var year: String = "",
    val value: String = "",
    val isHeader: Boolean = false,
    var isActual: Boolean = false
) : Parcelable {

    /**
     * Reads in exactly the order writeToParcel writes; a null string read back throws at the !!
     * assertion.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(year)
        parcel.writeString(value)
        // Booleans travel as ints, 1 for true and 0 for false.
        parcel.writeInt(if (isHeader) 1 else 0)
        parcel.writeInt(if (isActual) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ProgressiveTargetModel> {
        override fun createFromParcel(parcel: Parcel): ProgressiveTargetModel {
            return ProgressiveTargetModel(parcel)
        }

        override fun newArray(size: Int): Array<ProgressiveTargetModel?> {
            return arrayOfNulls(size)
        }
    }
}
