/*
 * A parcelable answer option holding an id and a value, written to and read from the parcel by
 * hand.
 */
package sg.com.brilalor.spservices.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class QuizAnswerOptions(
    @SerializedName("id") val id: String?,
    @SerializedName("value") val value: String?

) : Parcelable {
    companion object CREATOR : Parcelable.Creator<QuizAnswerOptions> {

        /**
         * Reads the two strings in the order writeToParcel writes them, id then value, and
         * changing only one of the two orders would swap the fields.
         */
        override fun createFromParcel(parcel: Parcel) = QuizAnswerOptions(parcel.readString(), parcel.readString())

        override fun newArray(size: Int) = arrayOfNulls<QuizAnswerOptions>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(value)
    }
}
