/*
 * Request body pairing a card's external ID with a payment type to begin authentication; both
 * fields may be null.
 */
package sg.com.brilalor.spservices.api.request.payment

import com.google.gson.annotations.SerializedName

data class AresInitAuthRequest(

    @field:SerializedName("card_external_id")
    val cardExternalId: String?,

    @field:SerializedName("payment_type")
    val paymentType: String?
)
