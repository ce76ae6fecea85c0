package sg.com.brilalor.spservices.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as b_2
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds parcelling from the constructor properties; only sharedUrl has a default,
 * empty.
 */
@Parcelize
data class VideoCreative(
    @b_2("source")
    val source: String?,
    @b_2("description")
    val description: String?,
    @b_2("thumbnail")
    val thumbnail: String?,
    @b_2("poster")
    val poster: String?,
    @b_2("tag")
    val tag: String?,
    @b_2("publish_date")
    val publishDate: String?,
    @b_2("shared_url")
    val sharedUrl: String? = ""
) : Parcelable
