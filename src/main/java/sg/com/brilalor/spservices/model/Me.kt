/*
 * Carries six user fields, including ownership and access flags, and implements Parcelable so it
 * can move between Android components. The secondary constructor and writeToParcel must handle the
 * fields in the same order, because a Parcel is read back sequentially.
 */
package sg.com.brilalor.spservices.model

import android.os.Parcel
import android.os.Parcelable

data class Me(
    val resourceUserId: String,
    val isOwner: Boolean,
    val iamId: String,
    val iconColor: Int,
    val initials: String,
    val fullAccess: Boolean
) : Parcelable {

    /**
     * A null string read from the parcel becomes an empty string, so the non-null properties still
     * hold.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readBooleanData(),
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readBooleanData()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(resourceUserId)
        dest.writeBooleanData(isOwner)
        dest.writeString(iamId)
        dest.writeInt(iconColor)
        dest.writeString(initials)
        dest.writeBooleanData(fullAccess)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this object by the name CREATOR when it rebuilds instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<Me> {
        override fun createFromParcel(source: Parcel): Me {
            return Me(source)
        }

        override fun newArray(size: Int): Array<Me?> {
            return arrayOfNulls(size)
        }
    }
}
