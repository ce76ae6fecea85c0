/*
 * Gson model for a billing cycle that groups a status, subscription and plan; each may be null.
 */
package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName

data class BillingCycle(
    @SerializedName("status") val status: String?,
    @SerializedName("subscription") val subscription: CyclePaymentSubscription?,
    @SerializedName("plan") val plan: CyclePaymentPlan?
)
