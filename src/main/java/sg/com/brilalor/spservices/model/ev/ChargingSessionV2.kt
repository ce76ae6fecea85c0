package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * One charging session as its detail endpoint answers it: energy and cost stay strings; fleet is
 * set when a fleet pays for the session, and isSubscriptionSession when a plan's quota covers it.
 */
data class ChargingSessionV2(
    @JsonFieldName("order_id") val orderId: String?,
    @JsonFieldName("status") val status: String?,
    @JsonFieldName("kwh") val kwh: String?,
    @JsonFieldName("total_cost") val totalCost: String?,
    @JsonFieldName("payment_required") val paymentRequired: Boolean?,
    @JsonFieldName("fleet") val fleet: FleetInfo?,
    @JsonFieldName("is_subscription_session") val isSubscriptionSession: Boolean?
)
