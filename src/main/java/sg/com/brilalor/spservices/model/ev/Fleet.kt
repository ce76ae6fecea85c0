package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Model for fleet information.
 */
class Fleet(
    @field:JsonFieldName("name")
    val name: String?,
    @field:JsonFieldName("is_sponsored")
    val isSponsored: Boolean?
)
