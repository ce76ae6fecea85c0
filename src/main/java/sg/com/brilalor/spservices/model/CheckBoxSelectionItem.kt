/*
 * Carries one checkbox row's text, checked and indent flags, label and optional warning message,
 * and writes itself to a Parcel by hand. writeToParcel and the private Parcel constructor must
 * keep the same field order, since values are read back by position.
 */
package sg.com.brilalor.spservices.model

import android.os.Parcel
import android.os.Parcelable

data class CheckBoxSelectionItem(val text: String,
                                 var isChecked: Boolean,
                                 var isIndent: Boolean = false,
                                 val label: String = "",
                                 var warningMessage: String? = null) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        // Booleans go out as 1 or 0, and the reader treats any nonzero int as true.
        dest.writeInt(if (isChecked) 1 else 0)
        dest.writeInt(if (isIndent) 1 else 0)
        dest.writeString(label)
        dest.writeString(warningMessage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CheckBoxSelectionItem> {
        override fun createFromParcel(parcel: Parcel): CheckBoxSelectionItem =
                CheckBoxSelectionItem(parcel)


        override fun newArray(size: Int): Array<CheckBoxSelectionItem?> =
                arrayOfNulls(size)
    }

    private constructor(parcel: Parcel) : this(

            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readString()
    )
}
