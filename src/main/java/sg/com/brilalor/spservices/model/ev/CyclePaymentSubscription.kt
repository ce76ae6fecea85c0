/*
 * Gson model carrying only a subscription's external identifier, which may be null.
 */
package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName

data class CyclePaymentSubscription(
    @SerializedName("externalId")
    val externalId: String?
)
