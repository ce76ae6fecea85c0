package sg.com.brilalor.spservices.model

import com.google.gson.annotations.SerializedName

/**
 * Represents the gender and user metadata for a user.
 */
data class UserProfile(
    @SerializedName("gender") val gender: String? = null,
    @SerializedName("user_metadata") val metadata: UserMetadata? = null
)
