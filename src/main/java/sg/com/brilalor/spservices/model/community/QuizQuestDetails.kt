/*
 * Bundles quiz, quest and asset identifiers with a status and two flags so they can be passed
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor use the
 * same field order.
 */
package sg.com.brilalor.spservices.model.community

import android.os.Parcel
import android.os.Parcelable

data class QuizQuestDetails(
    val quizId: String = "",
    val questId: String = "",
    val assetId: String = "",
    val status: String,
    val fromDeepLink: Boolean,
    val stayInDetail: Boolean = false,
    val questType: String? = null
) : Parcelable {
    /**
     * The first four strings come from non-null properties, so their !! reads hold while the order
     * matches; only questType may be null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(quizId)
        out.writeString(questId)
        out.writeString(assetId)
        out.writeString(status)
        // Booleans travel as ints: true is written as 1 and read back as true because 1 != 0, and
        // false is written as 0.
        out.writeInt(if (fromDeepLink) 1 else 0)
        out.writeInt(if (stayInDetail) 1 else 0)
        out.writeString(questType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<QuizQuestDetails> {
            override fun createFromParcel(parcel: Parcel): QuizQuestDetails {
                return QuizQuestDetails(parcel)
            }

            override fun newArray(size: Int): Array<QuizQuestDetails?> {
                return arrayOfNulls(size)
            }
        }
    }
}
