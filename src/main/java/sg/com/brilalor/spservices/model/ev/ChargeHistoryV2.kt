package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName as b_2

/**
 * Amounts and kWh figures are strings, so callers must parse them. Every field defaults to null,
 * so any subset may be set.
 */
data class ChargeHistoryV2(@b_2("order_id") val orderId: String? = null,
                           @b_2("transaction_amount") val amount: String? = null,
                           @b_2("transaction_type") val type: String? = null,
                           @b_2("transaction_status") val status: String? = null,
                           @b_2("address") val address: ChargingPointAddress? = null,
                           @b_2("created_at") val createdAt: String? = null,
                           @b_2("power_type") val powerType: String? = null,
                           @b_2("connector_kwh") val connectorKwh: String? = null,
                           @b_2("total_consumption") val totalConsumption: String? = null)
