package sg.com.brilalor.spservices.model.payment

import com.google.gson.annotations.SerializedName as b_2

/**
 * A non-null cardDetails can be turned into a CreditCard with CreditCard.valueOf.
 */
class CreateCardResponseModel {
    @field:b_2("session_id")
    var sessionId: String? = null

    @field:b_2("correlation_id")
    var correlationId: String? = null

    @field:b_2("message")
    var message: String? = null

    @field:b_2("card_details")
    var cardDetails: CardDetailsModel? = null
}
