/*
 * Maps a charging receipt from JSON field by field through Gson, with every field nullable so a
 * missing key reads as null instead of failing. Amounts, rates, energy, power and timestamps stay
 * as raw strings, and no arithmetic or date parsing happens here.
 */
package sg.com.brilalor.spservices.api.response

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.model.ev.Fleet

/**
 * The owner, quota, fleet, card and voucher fields each map one nested JSON object to its own
 * model type.
 */
data class EvChargingReceiptV2(
        @SerializedName("card_external_id") val cardExternalId: String?,
        @SerializedName("connector_power_type") val connectorPowerType: String?,
        @SerializedName("consumption_unit") val consumptionUnit: String?,
        @SerializedName("discounted_rate") val discountedRate: String?,
        @SerializedName("end_at") val endAt: String?,
        @SerializedName("location_address") val locationAddress: String?,
        @SerializedName("max_electric_power") val maxElectricPower: String?,
        @SerializedName("order_id") val orderId: String?,
        @SerializedName("owner") val owner: SelreRoOwner?,
        @SerializedName("public_rate") val publicRate: String?,
        @SerializedName("quota") val quota: Quota?,
        @SerializedName("start_at") val startAt: String?,
        @SerializedName("total_charging_cost") val totalChargingCost: String?,
        @SerializedName("total_parking_cost") val totalParkingCost: String?,
        @SerializedName("total_amount") val totalAmount: String?,
        @SerializedName("total_energy") val totalEnergy: String?,
        @SerializedName("transaction_status") val transactionStatus: String?,
        @SerializedName("fleet") val fleet: Fleet?,
        @SerializedName("card") val card: Card?,
        @SerializedName("voucher") val voucher: Voucher?
)
