/*
 * Holds the share_url value read by Gson, writes that single string to a Parcel, and the CREATOR
 * reads it back from the same position.
 */
package sg.com.brilalor.spservices.api.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SocialMedialSharing(
    @field:SerializedName("share_url")
    val shareUrl: String? = ""
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(shareUrl)
    }

    companion object CREATOR : Parcelable.Creator<SocialMedialSharing> {
        /**
         * Reads the one string written by writeToParcel; any field added later has to be read in
         * the same order it is written.
         */
        override fun createFromParcel(parcel: Parcel): SocialMedialSharing {
            return SocialMedialSharing(parcel.readString())
        }

        override fun newArray(size: Int): Array<SocialMedialSharing?> {
            return arrayOfNulls(size)
        }
    }
}
