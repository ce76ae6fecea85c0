/*
 * Parcelable row of a unit label, a usage text and an optional icon resource id, written and read
 * by hand. writeToParcel and createFromParcel must keep the same field order, or later reads pick
 * up the wrong values.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable

data class UnitUsageUIModel(
    val iconImage: Int?,
    val unit: String,
    val unitUsage: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        // A leading 0/1 flag marks whether the icon is present
        if (iconImage == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(iconImage)
        }
        out.writeString(unit)
        out.writeString(unitUsage)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UnitUsageUIModel> = UnitUsageCreator()
    }

    class UnitUsageCreator : Parcelable.Creator<UnitUsageUIModel> {
        override fun createFromParcel(parcel: Parcel): UnitUsageUIModel {
            return UnitUsageUIModel(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<UnitUsageUIModel?> {
            return arrayOfNulls(size)
        }
    }
}
