/*
 * Holds one quest log entry, which Gson fills from the JSON keys named in @SerializedName and
 * which can be passed between Android components as a Parcelable. The five strings are written and
 * read in one fixed order, so reordering either side would shift every field.
 */
package sg.com.brilalor.spservices.model.community

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class QuestLog(
    @SerializedName("questID")
    val questID: String,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("questType")
    val questType: String? = null,
    @SerializedName("createdAt")
    val createdAt: String? = null,
    @SerializedName("updatedAt")
    val updatedAt: String? = null
) : Parcelable {
    /**
     * questID is written from a non-null property, so the !! on the first read holds as long as
     * the order is kept; the other four may come back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(questID)
            writeString(id)
            writeString(questType)
            writeString(createdAt)
            writeString(updatedAt)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<QuestLog> {
            override fun createFromParcel(parcel: Parcel): QuestLog {
                return QuestLog(parcel)
            }

            override fun newArray(size: Int): Array<QuestLog?> {
                return arrayOfNulls(size)
            }
        }
    }
}
