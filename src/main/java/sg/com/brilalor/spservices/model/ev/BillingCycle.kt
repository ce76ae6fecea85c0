package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * All three fields are nullable, so a cycle may come without its subscription or plan.
 */
data class BillingCycle(
    @JsonFieldName("status") val status: String?,
    @JsonFieldName("subscription") val subscription: CyclePaymentSubscription?,
    @JsonFieldName("plan") val plan: CyclePaymentPlan?
)
