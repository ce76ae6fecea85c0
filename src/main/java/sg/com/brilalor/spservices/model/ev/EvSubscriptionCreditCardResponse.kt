package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Card details as the JSON gives them; either may be null.
 */
data class EvSubscriptionCreditCardResponse(
  @JsonFieldName("masked_number") val maskedNumber: String?,
  @JsonFieldName("scheme") val scheme: String?
)
