package sg.com.brilalor.spservices.api

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.model.api.ApiError

/**
 * The sign-in service asks for a second factor: [mfaToken] continues the sign-in.
 */
data class MfaRequiredError(
    @field:SerializedName("error")
    override val error: String?,
    @field:SerializedName("error_description")
    override val errorDescription: String?,
    @field:SerializedName("mfa_token")
    val mfaToken: String?
) : ApiError
