/*
 * Carries an owner's initials, icon colour and name between Android components via a Parcel.
 */
package sg.com.brilalor.spservices.model

import android.os.Parcel
import android.os.Parcelable

data class Owner(
        val initials: String,
        val iconColor: Int,
        val name: String) : Parcelable {

    /**
     * Reads in the same order that writeToParcel writes; a null string from the parcel becomes an
     * empty string, because both string fields are non-null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.readInt(),
            parcel.readString() ?: "")

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(initials)
            writeInt(iconColor)
            writeString(name)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Owner> {
        override fun createFromParcel(source: Parcel) = Owner(source)
        override fun newArray(size: Int) = arrayOfNulls<Owner>(size)
    }
}
