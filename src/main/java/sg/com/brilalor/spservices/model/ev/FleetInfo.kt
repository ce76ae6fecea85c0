package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Model for fleet information with a message.
 */
data class FleetInfo(
    @field:JsonFieldName("name")
    val name: String?,
    @field:JsonFieldName("is_sponsored")
    val isSponsored: Boolean?,
    @field:JsonFieldName("message")
    val message: String?
)
