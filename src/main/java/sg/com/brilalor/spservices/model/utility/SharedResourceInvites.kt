package sg.com.brilalor.spservices.model.utility

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both fields are nullable, so an invite may lack an id or email.
 */
data class SharedResourceInvites(
    @b_2("id")
    val id: String?,
    @b_2("email")
    val email: String?
)
