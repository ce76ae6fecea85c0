package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName

/**
 * Model for fleet information with a message.
 */
data class FleetInfo(
    @field:SerializedName("name")
    val name: String?,
    @field:SerializedName("is_sponsored")
    val isSponsored: Boolean?,
    @field:SerializedName("message")
    val message: String?
)
