package sg.com.brilalor.spservices.api.request.payment

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both fields are nullable, unlike cardExternalId in PaymentInitAuthRequest, which is required.
 */
data class AresInitAuthRequest(

    @field:b_2("card_external_id")
    val cardExternalId: String?,

    @field:b_2("payment_type")
    val paymentType: String?
)
