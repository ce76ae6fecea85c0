package sg.com.brilalor.spservices.api.response

import com.google.gson.annotations.SerializedName as JsonFieldName
import sg.com.brilalor.spservices.model.ev.Fleet

/**
 * Amounts, rates, energy, power and timestamps are kept as the strings the server sends; parse
 * them before doing arithmetic or comparisons. Every field is nullable, so callers must handle any
 * of them missing.
 */
data class EvChargingReceiptV2(
        @JsonFieldName("card_external_id") val cardExternalId: String?,
        @JsonFieldName("connector_power_type") val connectorPowerType: String?,
        @JsonFieldName("consumption_unit") val consumptionUnit: String?,
        @JsonFieldName("discounted_rate") val discountedRate: String?,
        @JsonFieldName("end_at") val endAt: String?,
        @JsonFieldName("location_address") val locationAddress: String?,
        @JsonFieldName("max_electric_power") val maxElectricPower: String?,
        @JsonFieldName("order_id") val orderId: String?,
        @JsonFieldName("owner") val owner: SelreRoOwner?,
        @JsonFieldName("public_rate") val publicRate: String?,
        @JsonFieldName("quota") val quota: Quota?,
        @JsonFieldName("start_at") val startAt: String?,
        @JsonFieldName("total_charging_cost") val totalChargingCost: String?,
        @JsonFieldName("total_parking_cost") val totalParkingCost: String?,
        @JsonFieldName("total_amount") val totalAmount: String?,
        @JsonFieldName("total_energy") val totalEnergy: String?,
        @JsonFieldName("transaction_status") val transactionStatus: String?,
        @JsonFieldName("fleet") val fleet: Fleet?,
        @JsonFieldName("card") val card: Card?,
        @JsonFieldName("voucher") val voucher: Voucher?
)
