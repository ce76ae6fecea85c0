/*
 * Gson model for a card's masked number and scheme, both nullable strings.
 */
package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName

data class EvSubscriptionCreditCardResponse(
  @SerializedName("masked_number") val maskedNumber: String?,
  @SerializedName("scheme") val scheme: String?
)
