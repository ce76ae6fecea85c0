/*
 * Holds three optional quest settings that Gson reads from the JSON keys in @SerializedName; the
 * property quizAdId takes its value from the key "quizAdID". The values are parcelled as three
 * nullable strings that are written and read in the same order, so any of them may round-trip as
 * null.
 */
package sg.com.brilalor.spservices.model.community

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class QuestMetadata(
    @SerializedName("openAt") val openAt: String? = null,
    @SerializedName("quizAdID") val quizAdId: String? = null,
    @SerializedName("referralURL") val referralURL: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(openAt)
            writeString(quizAdId)
            writeString(referralURL)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<QuestMetadata> {
            override fun createFromParcel(parcel: Parcel): QuestMetadata {
                return QuestMetadata(parcel)
            }

            override fun newArray(size: Int): Array<QuestMetadata?> {
                return arrayOfNulls(size)
            }
        }
    }
}
