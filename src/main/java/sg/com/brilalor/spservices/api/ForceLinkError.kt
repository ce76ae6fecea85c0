package sg.com.brilalor.spservices.api

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.model.api.ApiError

/**
 * The error body of the account-linking service: a [code] and an error text.
 */
data class ForceLinkError(
    @field:SerializedName("code")
    val code: String?,
    @field:SerializedName("error")
    override var error: String?,
    @field:SerializedName("error_description")
    override var errorDescription: String?
) : ApiError
