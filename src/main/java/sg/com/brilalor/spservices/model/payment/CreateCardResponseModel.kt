/*
 * Gson-parsed result of card creation. Its nested cardDetails can be turned into a CreditCard
 * through CreditCard.valueOf, and every field may be null.
 */
package sg.com.brilalor.spservices.model.payment

import com.google.gson.annotations.SerializedName

class CreateCardResponseModel {
    @field:SerializedName("session_id")
    var sessionId: String? = null

    @field:SerializedName("correlation_id")
    var correlationId: String? = null

    @field:SerializedName("message")
    var message: String? = null

    @field:SerializedName("card_details")
    var cardDetails: CardDetailsModel? = null
}
