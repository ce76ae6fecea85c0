package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * What the EVA service answers when a charger (EVSE) is validated before a session starts: the
 * charger, its site, its prices for this driver, the driver's subscription quota and fleet, and
 * the idle-fee rules. Prices and amounts stay strings; every field may be absent.
 */
data class ChargerValidationResponse(
    @JsonFieldName("max_electric_power") val maxElectricPower: String?,
    @JsonFieldName("power_type") val powerType: String?,
    @JsonFieldName("location_name") val locationName: String?,
    @JsonFieldName("reward") val reward: Reward?,
    @JsonFieldName("card_authorization_amount") val cardAuthorizationAmount: String?,
    @JsonFieldName("idle_fee") val idleFee: IdleFee?,
    @JsonFieldName("quota") val quota: ChargerValidationQuotaInfo?,
    @JsonFieldName("tariff_price") val tariffPrice: String?,
    @JsonFieldName("discounted_tariff_price") val discountedTariffPrice: String?,
    @JsonFieldName("fleet_info") val fleetInfo: FleetInfo?
)
