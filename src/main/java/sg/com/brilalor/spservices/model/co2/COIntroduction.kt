/*
 * A singleton view state that can pass through a Parcel: the Creator always returns this same
 * object, so identity checks hold after restore.
 */
package sg.com.brilalor.spservices.model.co2

import android.os.Parcel
import android.os.Parcelable

object COIntroduction : COViewState() {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<COIntroduction> = Creator()

    class Creator : Parcelable.Creator<COIntroduction> {
        override fun createFromParcel(source: Parcel): COIntroduction {
            // Reads the int that writeToParcel wrote, so the parcel's read position stays in step.
            source.readInt()
            return COIntroduction
        }

        override fun newArray(size: Int): Array<COIntroduction?> {
            return arrayOfNulls(size)
        }
    }

}
