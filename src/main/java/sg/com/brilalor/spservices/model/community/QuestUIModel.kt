/*
 * QuestUIModel moves quest display data between Android components through hand-written Parcelable
 * code. writeToParcel writes the five strings, then a presence flag plus the optional objects,
 * then the three booleans as 0 or 1. CREATOR reads them back in the same order, so any new field
 * must be written and read at the same position.
 */
package sg.com.brilalor.spservices.model.community

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class QuestUIModel(
    val id: String? = "",
    val title: String? = "",
    val assertThumbNailUrl: String? = "",
    val points: String? = "",
    val description: String? = "",
    val quest: Quest? = null,
    val themeData: GreenUpThemeData? = null,
    val isUnderMaintenance: Boolean = false,
    val hasCompletedAllQuest : Boolean = false,
    val isThemeQuestActive : Boolean = false
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(title)
        out.writeString(assertThumbNailUrl)
        out.writeString(points)
        out.writeString(description)
        // The 0 or 1 flag tells createFromParcel whether Quest data follows; without it, a null
        // could not be told apart from the next field's bytes.
        if(quest == null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            quest.writeToParcel(out,flags)
        }
        if(themeData == null){
            out.writeInt(0)
        }else {
            out.writeInt(1)
            themeData.writeToParcel(out, flags)
        }
        out.writeInt(if (isUnderMaintenance) 1 else 0)
        out.writeInt(if (hasCompletedAllQuest) 1 else 0)
        out.writeInt(if (isThemeQuestActive) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<QuestUIModel> {
        override fun createFromParcel(parcel: Parcel): QuestUIModel {
            // Kotlin evaluates these arguments left to right, so the reads follow the write order;
            // a flag of 0 gives null, and any other value reads the nested object.
            return QuestUIModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if(parcel.readInt()==0){null} else Quest.CREATOR.createFromParcel(parcel),
                if(parcel.readInt()==0){null} else parcelableCreator<GreenUpThemeData>().createFromParcel(parcel),
                parcel.readInt()!=0,
                parcel.readInt()!=0,
                parcel.readInt()!=0
            )
        }

        override fun newArray(size: Int): Array<QuestUIModel?> {
            return arrayOfNulls(size)
        }
    }
}
