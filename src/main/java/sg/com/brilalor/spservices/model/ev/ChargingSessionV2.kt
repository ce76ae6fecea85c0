package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName

/**
 * One charging session as its detail endpoint answers it: energy and cost stay strings; fleet is
 * set when a fleet pays for the session, and isSubscriptionSession when a plan's quota covers it.
 */
data class ChargingSessionV2(
    @SerializedName("order_id") val orderId: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("kwh") val kwh: String?,
    @SerializedName("total_cost") val totalCost: String?,
    @SerializedName("payment_required") val paymentRequired: Boolean?,
    @SerializedName("fleet") val fleet: FleetInfo?,
    @SerializedName("is_subscription_session") val isSubscriptionSession: Boolean?
)
