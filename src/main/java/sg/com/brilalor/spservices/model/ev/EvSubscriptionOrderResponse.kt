package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Either the HTML content or the subscription may be null independently.
 */
data class EvSubscriptionOrderResponse(
  @JsonFieldName("html_content") val htmlContent: String?,
  @JsonFieldName("subscription") val subscription: Subscription?
)
