package sg.com.brilalor.spservices.model.payment

import com.google.gson.annotations.SerializedName as JsonFieldName
import sg.com.brilalor.spservices.model.Validity

data class UniDollarTokenResponse(
    @field:JsonFieldName("signature")
    val signature: String?,
    @field:JsonFieldName("state")
    val state: String?,
    @field:JsonFieldName("nonce")
    val nonce: String?
) : Validity {
    /**
     * Only signature must be present; state and nonce may still be null when this returns true.
     */
    override fun isValid(): Boolean = !signature.isNullOrEmpty()
}
