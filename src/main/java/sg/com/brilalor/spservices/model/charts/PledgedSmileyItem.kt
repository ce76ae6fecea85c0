/*
 * Carries text, icon resource ids and an optional URL for a smiley item and its dialog, and is
 * Parcelable in a fixed field order.
 */
package sg.com.brilalor.spservices.model.charts

import android.os.Parcel
import android.os.Parcelable

data class PledgedSmileyItem (
    val mainDisplayText: String? = "",
    val dialogTitle: String? = "",
    val dialogShortDesc: String? = "",
    val dialogLongDesc: String? = "",
    val smileyResIcon: Int? = 0,
    val smileyDialogUrl: String? = null,
    val smileyDialogBackgroundImageId: Int? = 0,
    val ctaString: String? = ""
) : Parcelable {
    /**
     * Must read the fields in exactly the order writeToParcel writes them; readInt never yields
     * null, so the Int fields always come back non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mainDisplayText)
        parcel.writeString(dialogTitle)
        parcel.writeString(dialogShortDesc)
        parcel.writeString(dialogLongDesc)
        // A null icon id is written as 0, so after a round trip it reads back as 0, not null.
        parcel.writeInt(smileyResIcon ?: 0)
        parcel.writeString(smileyDialogUrl)
        parcel.writeInt(smileyDialogBackgroundImageId ?: 0)
        parcel.writeString(ctaString)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR because Android finds a Parcelable's creator through a static field of that
     * name.
     */
    companion object CREATOR : Parcelable.Creator<PledgedSmileyItem> {
        override fun createFromParcel(parcel: Parcel): PledgedSmileyItem {
            return PledgedSmileyItem(parcel)
        }

        override fun newArray(size: Int): Array<PledgedSmileyItem?> {
            return arrayOfNulls(size)
        }
    }
}
