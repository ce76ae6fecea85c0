package sg.com.brilalor.spservices.model.community

import android.os.Parcel
import android.os.Parcelable

/**
 * Data class holding a string resource and/or a text.
 *
 * @property resource Resource ID of the string to be displayed, if applicable
 * @property text Text to be used with the resource string or on its own, if applicable
 */
data class ResStringInfo(val resource: Int? = null, val text: String? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes a flag (0 absent, 1 present) before the resource ID; createFromParcel reads in this
     * same order, so both must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (resource == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(resource)
        }
        dest.writeString(text)
    }

    class Creator : Parcelable.Creator<ResStringInfo> {
        override fun createFromParcel(parcel: Parcel): ResStringInfo = ResStringInfo(
                parcel.readInt().let {
                    if (it == 0) null else parcel.readInt()
                },
                parcel.readString()
        )

        override fun newArray(size: Int): Array<ResStringInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResStringInfo> = Creator()
    }
}
