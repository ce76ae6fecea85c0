/*
 * Holds one ad's id, name, type string and up to four creative payloads, filled from JSON by Gson
 * and passed between components as a Parcelable. Each nullable payload is written as an int flag,
 * 0 for null and 1 for present, followed by the payload's own data. The private constructor reads
 * the same flags in the same order to rebuild the object.
 */
package sg.com.brilalor.spservices.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

/**
 * Only the first four properties carry SerializedName keys; the last three map by their own
 * property names under Gson's default naming.
 */
data class CreativeContent(
        @field:SerializedName("ad_id")
        val adId: Long = 0,
        @field:SerializedName("name")
        val name: String?,
        @field:SerializedName("creative_type")
        val creativeType: String?,
        @field:SerializedName("creative")
        val creative: ImageCreative?,
        var quizCreative: QuizCreative?,
        var videoCreative: VideoCreative?,
        var textCreative: TextCreative?
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(adId)
        dest.writeString(name)
        dest.writeString(creativeType)
        if (creative == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            creative.writeToParcel(dest, flags)
        }
        if (quizCreative == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            quizCreative!!.writeToParcel(dest, flags)
        }
        if (videoCreative == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            videoCreative!!.writeToParcel(dest, flags)
        }
        if (textCreative == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            textCreative!!.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CreativeContent> {
        override fun createFromParcel(parcel: Parcel): CreativeContent =
                CreativeContent(parcel)

        override fun newArray(size: Int): Array<CreativeContent?> =
                arrayOfNulls(size)

    }

    /**
     * Field order must match writeToParcel exactly: each readInt consumes a presence flag, so
     * reading a payload without its flag would shift every later value.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else ImageCreative.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else QuizCreative.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcelableCreator<VideoCreative>().createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcelableCreator<TextCreative>().createFromParcel(parcel)
    )

}
