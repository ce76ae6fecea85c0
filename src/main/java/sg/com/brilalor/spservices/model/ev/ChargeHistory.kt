package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every field defaults to null, so an instance can be built with no arguments. Amounts and
 * created_at are kept as strings.
 */
data class ChargeHistory(
    @JsonFieldName("order_id") val orderId: String? = null,
    @JsonFieldName("power_type") val powerType: String? = null,
    @JsonFieldName("connector_kwh") val connectorKwh: String? = null,
    @JsonFieldName("total_consumption") val totalConsumption: String? = null,
    @JsonFieldName("address") val address: ChargingPointAddress? = null,
    @JsonFieldName("created_at") val createdAt: String? = null
)
