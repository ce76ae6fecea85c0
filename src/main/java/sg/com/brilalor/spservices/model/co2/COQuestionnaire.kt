/*
 * A singleton view state that survives parceling: the Creator hands back the one existing object,
 * never a new instance, so equality holds after restore.
 */
package sg.com.brilalor.spservices.model.co2

import android.os.Parcel
import android.os.Parcelable

object COQuestionnaire : COViewState() {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<COQuestionnaire> = Creator()

    class Creator : Parcelable.Creator<COQuestionnaire> {
        override fun createFromParcel(source: Parcel): COQuestionnaire {
            // Consumes the int written by writeToParcel, so reads and writes stay in step.
            source.readInt()
            return COQuestionnaire
        }

        override fun newArray(size: Int): Array<COQuestionnaire?> {
            return arrayOfNulls(size)
        }
    }

}
