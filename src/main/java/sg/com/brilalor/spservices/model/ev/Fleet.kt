package sg.com.brilalor.spservices.model.ev

import serialization.JsonFieldName

/**
 * Model for fleet information.
 */
class Fleet(
    @field:JsonFieldName("name")
    val name: String?,
    @field:JsonFieldName("is_sponsored")
    val isSponsored: Boolean?
)
