/*
 * Holds one member's invitation, display and access details and lets Android pass it between
 * components as a Parcel. The Parcel constructor must read the seven fields in the same order and
 * with the same types that writeToParcel writes them, or values land in the wrong properties.
 */
package sg.com.brilalor.spservices.model

import android.os.Parcel
import android.os.Parcelable

data class Member(
    val invitationId: String,
    val name: String,
    val displayName: String,
    val iconColor: Int,
    val initials: String,
    val fullAccess: Boolean,
    val iamId: String
) : Parcelable {
    // Missing strings are read back as empty.
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readBooleanData(),
        parcel.readString() ?: "")

    /**
     * The Int goes in fourth place and the Boolean in sixth, matching the constructor's reads, so
     * any new field must be added at the same position in both.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(invitationId)
        dest.writeString(name)
        dest.writeString(displayName)
        dest.writeInt(iconColor)
        dest.writeString(initials)
        dest.writeBooleanData(fullAccess)
        dest.writeString(iamId)
    }

    override fun describeContents(): Int = 0

    /**
     * Android looks up this companion by the name CREATOR to rebuild Member objects; newArray
     * returns an array of nulls for the caller to fill.
     */
    companion object CREATOR : Parcelable.Creator<Member> {
        override fun createFromParcel(parcel: Parcel) = Member(parcel)
        override fun newArray(size: Int): Array<Member?> = arrayOfNulls(size)
    }
}
