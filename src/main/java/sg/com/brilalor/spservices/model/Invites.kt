/*
 * Holds an invitation ID and an email address as a Parcelable. The parcel constructor reads the
 * two strings in the order writeToParcel writes them.
 */
package sg.com.brilalor.spservices.model

import android.os.Parcel
import android.os.Parcelable

data class Invites(
    val invitationId: String,
    val email: String
) : Parcelable {
    /**
     * A null string read from the parcel becomes an empty string, which keeps both non-null
     * properties non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(invitationId)
        dest.writeString(email)
    }

    companion object CREATOR : Parcelable.Creator<Invites> {
        override fun createFromParcel(source: Parcel): Invites {
            return Invites(source)
        }

        override fun newArray(size: Int): Array<Invites?> {
            return arrayOfNulls(size)
        }
    }
}
