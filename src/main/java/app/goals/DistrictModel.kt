/*
 * Holds a district code, name and header flag, and writes them to a Parcel and reads them back in
 * that same order.
 */
package app.goals

import android.os.Parcel
import android.os.Parcelable

data class DistrictModel(
        val code: String = "",
        val name: String = "",
        val isHeader: Boolean = false

) : Parcelable {

    class DistrictModelCreator : Parcelable.Creator<DistrictModel> {
        override fun newArray(size: Int): Array<DistrictModel?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(source: Parcel): DistrictModel {
            // Reads must follow writeToParcel's order: code, name, then the header flag as an int
            // where any nonzero value means true.
            return DistrictModel(source.readString()!!, source.readString()!!, source.readInt() != 0
            )
        }
    }

    companion object {
        @JvmField
        val CREATOR = DistrictModelCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(name)
        dest.writeInt(if (isHeader) 1 else 0)

    }

}
