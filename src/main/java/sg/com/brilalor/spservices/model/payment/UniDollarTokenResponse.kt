/*
 * Gson model of a token response carrying signature, state and nonce.
 */
package sg.com.brilalor.spservices.model.payment

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.model.Validity

data class UniDollarTokenResponse(
    @field:SerializedName("signature")
    val signature: String?,
    @field:SerializedName("state")
    val state: String?,
    @field:SerializedName("nonce")
    val nonce: String?
) : Validity {
    /**
     * Valid when the signature is non-empty; state and nonce are not checked, so either may be
     * null.
     */
    override fun isValid(): Boolean = !signature.isNullOrEmpty()
}
