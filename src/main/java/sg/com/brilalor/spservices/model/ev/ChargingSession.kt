package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName as JsonFieldName
import app.ev.model.ChargingReward
import java.util.Date

/**
 * Not a data class, so two sessions are equal only if they are the same instance. Amounts such as
 * kwh and costs are kept as strings, not numbers. Every field is nullable, and reward and idleFee
 * default to null.
 */
class ChargingSession(
    @JsonFieldName("order_id") val orderId: String?,
    @JsonFieldName("kwh") val kwh: String?,
    @JsonFieldName("start_datetime") val startDatetime: Date?,
    @JsonFieldName("end_datetime") val endDatetime: Date?,
    @JsonFieldName("status") val status: String?,
    @JsonFieldName("total_cost") val totalCost: String?,
    @JsonFieldName("tariff_price") val tariffPrice: String?,
    @JsonFieldName("discounted_tariff_price") val discountedTariffPrice: String?,
    @JsonFieldName("payment_required") val paymentRequired: Boolean?,
    @JsonFieldName("fleet") val fleet: String?,
    @JsonFieldName("fleet_customer_id") val fleetCustomerId: String?,
    @JsonFieldName("transaction_status") val transactionStatus: String?,
    @JsonFieldName("session_updated_datetime") val sessionUpdatedDatetime: Date?,
    @JsonFieldName("quota") val quota: Quota?,
    @JsonFieldName("reward")
    val reward: ChargingReward? = null,
    @JsonFieldName("idle_fee")
    val idleFee: SessionIdleFee? = null,
)
