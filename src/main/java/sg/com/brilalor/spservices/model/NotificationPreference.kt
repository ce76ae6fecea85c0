/*
 * Holds a single optional id that Gson fills from the "id" key and that can be passed through an
 * Android Parcel.
 */
package sg.com.brilalor.spservices.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class NotificationPreference(
    @SerializedName("id")
    val id: String? = null
) : Parcelable {

    /**
     * Reads fields in the order writeToParcel writes them, which here is only id, and that value
     * may come back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NotificationPreference> {
        override fun createFromParcel(parcel: Parcel): NotificationPreference {
            return NotificationPreference(parcel)
        }

        override fun newArray(size: Int): Array<NotificationPreference?> {
            return arrayOfNulls(size)
        }
    }
}
