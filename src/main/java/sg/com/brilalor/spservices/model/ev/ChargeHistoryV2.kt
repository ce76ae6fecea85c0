/*
 * Gson maps one charge-history entry, renaming snake_case keys such as transaction_amount and
 * created_at to shorter properties, and every property defaults to null when its key is absent.
 */
package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName

/**
 * Amounts, timestamps and energy figures stay strings, so callers must parse them; address is the
 * only nested object.
 */
data class ChargeHistoryV2(@SerializedName("order_id") val orderId: String? = null,
                           @SerializedName("transaction_amount") val amount: String? = null,
                           @SerializedName("transaction_type") val type: String? = null,
                           @SerializedName("transaction_status") val status: String? = null,
                           @SerializedName("address") val address: ChargingPointAddress? = null,
                           @SerializedName("created_at") val createdAt: String? = null,
                           @SerializedName("power_type") val powerType: String? = null,
                           @SerializedName("connector_kwh") val connectorKwh: String? = null,
                           @SerializedName("total_consumption") val totalConsumption: String? = null)
