/*
 * Gson model pairing HTML content text with a nullable Subscription object.
 */
package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName

data class EvSubscriptionOrderResponse(
  @SerializedName("html_content") val htmlContent: String?,
  @SerializedName("subscription") val subscription: Subscription?
)
