/*
 * Models one charging session as it comes back in JSON, with Gson mapping each field through its
 * SerializedName key. Energy, costs and prices arrive as strings rather than numbers, and Gson
 * parses the timestamps into Date, so the server's date format must match the Gson setup.
 */
package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName
import app.ev.model.ChargingReward
import java.util.Date

/**
 * A plain class rather than a data class, so instances compare by identity and have no copy. Every
 * field is nullable so that keys missing from the response can stay unset.
 */
class ChargingSession(
    @SerializedName("order_id") val orderId: String?,
    @SerializedName("kwh") val kwh: String?,
    @SerializedName("start_datetime") val startDatetime: Date?,
    @SerializedName("end_datetime") val endDatetime: Date?,
    @SerializedName("status") val status: String?,
    @SerializedName("total_cost") val totalCost: String?,
    @SerializedName("tariff_price") val tariffPrice: String?,
    @SerializedName("discounted_tariff_price") val discountedTariffPrice: String?,
    @SerializedName("payment_required") val paymentRequired: Boolean?,
    @SerializedName("fleet") val fleet: String?,
    @SerializedName("fleet_customer_id") val fleetCustomerId: String?,
    @SerializedName("transaction_status") val transactionStatus: String?,
    @SerializedName("session_updated_datetime") val sessionUpdatedDatetime: Date?,
    @SerializedName("quota") val quota: Quota?,
    @SerializedName("reward")
    val reward: ChargingReward? = null,
    @SerializedName("idle_fee")
    val idleFee: SessionIdleFee? = null,
)
