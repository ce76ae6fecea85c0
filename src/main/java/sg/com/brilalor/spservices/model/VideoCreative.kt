/*
 * Holds one video item's metadata, mapped from JSON keys through Gson names, and makes it a
 * Parcelable so it can be passed between Android components.
 */
package sg.com.brilalor.spservices.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel writing and reading for every constructor property; only
 * sharedUrl has a default, an empty string, when a caller omits it.
 */
@Parcelize
data class VideoCreative(
    @SerializedName("source")
    val source: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("thumbnail")
    val thumbnail: String?,
    @SerializedName("poster")
    val poster: String?,
    @SerializedName("tag")
    val tag: String?,
    @SerializedName("publish_date")
    val publishDate: String?,
    @SerializedName("shared_url")
    val sharedUrl: String? = ""
) : Parcelable
