/*
 * Holds a green account's safe-zone settings (required points, text and a visibility flag) and
 * makes them Parcelable. writeToParcel and Creator.createFromParcel must keep the same field
 * order: an int, a string, then an int flag.
 */
package sg.com.brilalor.spservices.model.community

import android.os.Parcel
import android.os.Parcelable

data class GreenAccountSafeZone (
    val safePointsRequired: Int = 0,
    val safePointsText: String = "",
    val safePointsVisible: Boolean = false
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(safePointsRequired)
        dest.writeString(safePointsText)
        // The Boolean is stored as an int, 1 for true and 0 for false, and createFromParcel treats
        // any nonzero value as true.
        dest.writeInt(if (safePointsVisible) 1 else 0)
    }

    class Creator : Parcelable.Creator<GreenAccountSafeZone> {

        override fun newArray(size: Int): Array<GreenAccountSafeZone?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(source: Parcel): GreenAccountSafeZone {
            return GreenAccountSafeZone(
                source.readInt(),
                source.readString() as String,
                source.readInt() != 0
            )
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GreenAccountSafeZone> = Creator()
    }
}
