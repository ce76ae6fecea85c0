package sg.com.brilalor.spservices.model

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Wire names differ from constant names, so match payloads by the JsonFieldName values.
 */
enum class FamilySharingType {
    @JsonFieldName("invite_user")
    INVITE_USER,
    @JsonFieldName("decline_invite")
    INVITE_DECLINE,
    @JsonFieldName("accept_invite")
    INVITE_ACCEPT,
    @JsonFieldName("remove_user")
    REMOVE_USER
}
