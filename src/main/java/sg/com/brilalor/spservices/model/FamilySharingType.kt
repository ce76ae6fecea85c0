package sg.com.brilalor.spservices.model

import com.google.gson.annotations.SerializedName

/**
 * Wire names differ from constant names, so match payloads by the SerializedName values.
 */
enum class FamilySharingType {
    @SerializedName("invite_user")
    INVITE_USER,
    @SerializedName("decline_invite")
    INVITE_DECLINE,
    @SerializedName("accept_invite")
    INVITE_ACCEPT,
    @SerializedName("remove_user")
    REMOVE_USER
}
