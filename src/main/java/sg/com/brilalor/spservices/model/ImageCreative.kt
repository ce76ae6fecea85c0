/*
 * Carries an image's URL and descriptive text, mapped from JSON by Gson and passed between Android
 * components as a Parcelable. writeToParcel writes the six strings in a fixed order, and
 * Creator.createFromParcel reads them back in that same order, so the two must always change
 * together. The companion CREATOR field is what the Android framework looks up to rebuild
 * instances from a parcel.
 */
package sg.com.brilalor.spservices.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Image information payload
 */
data class ImageCreative(

    @field:SerializedName("url")
    val url: String?,

    @field:SerializedName("title")
    val title: String?,

    @field:SerializedName("subtitle")
    val subtitle: String?,

    @field:SerializedName("caption")
    val caption: String?,

    @field:SerializedName("source")
    val source: String?,

    @field:SerializedName("shared_url")
    val sharedUrl: String? = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in createFromParcel; swapping two lines would
     * silently put values into the wrong fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(this@ImageCreative.url)
            writeString(this@ImageCreative.title)
            writeString(this@ImageCreative.subtitle)
            writeString(this@ImageCreative.caption)
            writeString(this@ImageCreative.source)
            writeString(this@ImageCreative.sharedUrl)
        }
    }

    class Creator : Parcelable.Creator<ImageCreative> {
        override fun createFromParcel(parcel: Parcel): ImageCreative {
            // sharedUrl is passed explicitly from the parcel, so a null that was written reads
            // back as null, and the empty-string default is not applied.
            return ImageCreative(
                url = parcel.readString(),
                title = parcel.readString(),
                subtitle = parcel.readString(),
                caption = parcel.readString(),
                source = parcel.readString(),
                sharedUrl = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ImageCreative?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageCreative> = Creator()
    }
}
