package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName

/**
 * What the EVA service answers when a charger (EVSE) is validated before a session starts: the
 * charger, its site, its prices for this driver, the driver's subscription quota and fleet, and
 * the idle-fee rules. Prices and amounts stay strings; every field may be absent.
 */
data class ChargerValidationResponse(
    @SerializedName("max_electric_power") val maxElectricPower: String?,
    @SerializedName("power_type") val powerType: String?,
    @SerializedName("location_name") val locationName: String?,
    @SerializedName("reward") val reward: Reward?,
    @SerializedName("card_authorization_amount") val cardAuthorizationAmount: String?,
    @SerializedName("idle_fee") val idleFee: IdleFee?,
    @SerializedName("quota") val quota: ChargerValidationQuotaInfo?,
    @SerializedName("tariff_price") val tariffPrice: String?,
    @SerializedName("discounted_tariff_price") val discountedTariffPrice: String?,
    @SerializedName("fleet_info") val fleetInfo: FleetInfo?
)
