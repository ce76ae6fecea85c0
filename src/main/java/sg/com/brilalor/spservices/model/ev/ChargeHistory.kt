/*
 * Gson model for one past charging session; amounts such as kWh and consumption are strings, and
 * the address nests a ChargingPointAddress.
 */
package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so the class can be built with any subset of arguments, or none.
 */
data class ChargeHistory(
    @SerializedName("order_id") val orderId: String? = null,
    @SerializedName("power_type") val powerType: String? = null,
    @SerializedName("connector_kwh") val connectorKwh: String? = null,
    @SerializedName("total_consumption") val totalConsumption: String? = null,
    @SerializedName("address") val address: ChargingPointAddress? = null,
    @SerializedName("created_at") val createdAt: String? = null
)
