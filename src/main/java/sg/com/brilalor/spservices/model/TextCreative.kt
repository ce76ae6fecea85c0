package sg.com.brilalor.spservices.model

import android.os.Parcelable
import json.JsonFieldName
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
