/*
 * Gson model of one pending invite to a shared resource, by id and email.
 */
package sg.com.brilalor.spservices.model.utility

import com.google.gson.annotations.SerializedName

data class SharedResourceInvites(
    @SerializedName("id")
    val id: String?,
    @SerializedName("email")
    val email: String?
)
