package sg.com.brilalor.spservices.model.account

import hi.JsonFieldName

/**
 * Holds exactly one non-null display name; an empty string is still accepted.
 */
data class UpdateDisplayNameRequestModel(
    @JsonFieldName("new_display_name")
    val newDisplayName: String
)
