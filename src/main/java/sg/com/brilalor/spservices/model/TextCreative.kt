package sg.com.brilalor.spservices.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonFieldName
import kotlinx.parcelize.Parcelize

@Parcelize
data class TextCreative(
    @field:JsonFieldName("url")
    val url: String?,

    @field:JsonFieldName("title")
    val title: String?,

    @field:JsonFieldName("description")
    val description: String?
) : Parcelable
