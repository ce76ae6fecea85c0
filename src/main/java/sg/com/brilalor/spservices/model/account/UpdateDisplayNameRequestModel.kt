package sg.com.brilalor.spservices.model.account

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Holds exactly one non-null display name; an empty string is still accepted.
 */
data class UpdateDisplayNameRequestModel(
    @JsonFieldName("new_display_name")
    val newDisplayName: String
)
