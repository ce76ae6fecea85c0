package rewards.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A labelled line of a reward's details, e.g. a redemption step (number, text) or an outlet (name, address).
 */
data class NamedValue(
    val name: String,
    val value: String
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(value)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<NamedValue> {
        override fun createFromParcel(source: Parcel): NamedValue =
            NamedValue(source.readString().orEmpty(), source.readString().orEmpty())

        override fun newArray(size: Int): Array<NamedValue?> = arrayOfNulls(size)
    }
}
