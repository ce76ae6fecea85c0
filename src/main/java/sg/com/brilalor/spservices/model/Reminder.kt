/*
 * A parcelable reminder that stores its type as the enum ordinal and writes its booleans through
 * ParcelCompat.
 */
package sg.com.brilalor.spservices.model

import android.os.Parcel
import androidx.core.os.ParcelCompat
import android.os.Parcelable

data class Reminder(
    val id: Int,
    val type: NotificationType,
    val title: String,
    val message: String,
    val autoCancel: Boolean,
    val fromLocalSource: Boolean = false
) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them, and a null string becomes empty
     * text, so title and message are never null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        NotificationType.values()[parcel.readInt()],
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        ParcelCompat.readBoolean(parcel),
        ParcelCompat.readBoolean(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(id)
            // Writing the ordinal ties the parcel to the enum order, so reordering
            // NotificationType makes values()[ordinal] return another type, and an out-of-range
            // ordinal throws.
            writeInt(type.ordinal)
            writeString(title)
            writeString(message)
            ParcelCompat.writeBoolean(this, autoCancel)
            ParcelCompat.writeBoolean(this, fromLocalSource)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Reminder> {
        override fun createFromParcel(parcel: Parcel): Reminder {
            return Reminder(parcel)
        }

        override fun newArray(size: Int): Array<Reminder?> {
            return arrayOfNulls(size)
        }
    }
}
