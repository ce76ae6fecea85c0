/*
 * Holds a nullable url, title and description, mapped by Gson to JSON keys of the same names, and
 * can be passed in a Parcel.
 */
package sg.com.brilalor.spservices.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class TextCreative(
    @field:SerializedName("url")
    val url: String?,

    @field:SerializedName("title")
    val title: String?,

    @field:SerializedName("description")
    val description: String?
) : Parcelable
