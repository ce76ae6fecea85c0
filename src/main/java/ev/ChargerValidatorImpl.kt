/*
 * Turns the repository's charger-validation response into a ChargerInfo, using empty strings for
 * missing text fields and choosing a pricing tier. Each element of the repository flow is mapped
 * separately: an Error is passed on with its own error, a Success with data is converted, and a
 * Success without data becomes a generic error. The tier is chosen in fixed priority: a non-blank
 * max quota gives SUBSCRIBER, then positive discounted and tariff prices give DISCOUNTED, then a
 * positive tariff price alone gives PUBLIC, and otherwise FREE with optional fleet info. A feature
 * toggle decides whether the reward carries a description or a step.
 */
package ev

import app.ev.model.ChargerInfo
import app.ev.model.ChargingReward
import app.ev.model.FleetInfo
import app.ev.model.IdleFee
import app.ev.model.UserQuotaInfo
import app.selrero.PricingTier
import app.repository.EvRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2

class ChargerValidatorImpl(
    private val api: EvRepository,
    private val featureToggles: FeatureToggleManager,
): ChargerValidator {

    override fun validateCharger(evseId: String): Flow<ResourceV2<ChargerInfo>> {
        return api.validateCharger(evseId)
            .map { result ->
                when(result) {
                    is ResourceV2.Success -> {
                        val chargerValidationResponse = result.data
                        if (chargerValidationResponse != null) {
                            // Missing fields become empty strings, so these three ChargerInfo
                            // values are non-null even when the response omits them.
                            val chargingCapacity = chargerValidationResponse.maxElectricPower ?: ""
                            val connectorType = chargerValidationResponse.powerType ?: ""
                            val siteName = chargerValidationResponse.locationName ?: ""
                            val reward = chargerValidationResponse.reward?.let {
                                    // With the toggle on, the reward gets the description and no
                                    // step; with it off, it gets the step and no description
                                    // argument.
                                    responseReward -> if (featureToggles.isEvRewardDescriptionEnabled())
                                ChargingReward(responseReward.unit ?: "", responseReward.value,
                                    description = responseReward.description ?: "")
                            else
                                ChargingReward(responseReward.unit ?: "", responseReward.value,
                                    responseReward.step)
                            }
                            val cardAuthAmount = chargerValidationResponse.cardAuthorizationAmount ?: ""
                            val idleFeeResponse = chargerValidationResponse.idleFee
                            // Rate, grace period and applicable period may each be absent; their
                            // subfields then pass through as null instead of dropping the whole
                            // idle fee.
                            val idleFee = if (idleFeeResponse != null) IdleFee(
                                paidByDriver = idleFeeResponse.paidByDriver,
                                maxFee = idleFeeResponse.maxFee,
                                rateValue = idleFeeResponse.rate?.value,
                                rateStepUnit = idleFeeResponse.rate?.stepUnit,
                                gracePeriodValue = idleFeeResponse.gracePeriod?.value,
                                gracePeriodUnit = idleFeeResponse.gracePeriod?.unit,
                                applicablePeriodStartTime = idleFeeResponse.applicablePeriod?.startTime,
                                applicablePeriodEndTime = idleFeeResponse.applicablePeriod?.endTime
                            ) else null
                            // Built with FREE and empty price strings as starting values; the
                            // branches below overwrite driverType and fill in prices, quota or
                            // fleet info.
                            val chargerInfo = ChargerInfo(evseId, connectorType, chargingCapacity, siteName, reward, PricingTier.FREE, cardAuthAmount, "", "",
                                null, null, idleFee)

                            val userQuotaResponse = chargerValidationResponse.quota
                            // A null quota object also makes this expression blank, so the branch
                            // runs only when the quota exists and its max quota is non-blank.
                            if (!userQuotaResponse?.maxQuota.isNullOrBlank()) {
                                chargerInfo.driverType = PricingTier.SUBSCRIBER
                                if (userQuotaResponse != null) {
                                    val quotaInfo = app.ev.model.UserQuotaInfo(
                                        userQuotaResponse.currentBalance ?: "",
                                        userQuotaResponse.maxQuota ?: "",
                                        userQuotaResponse.excessRate ?: "",
                                        userQuotaResponse.quotaUnit ?: "",
                                        userQuotaResponse.excessFeeRule ?: "",
                                        userQuotaResponse.planName ?: ""
                                    )
                                    chargerInfo.userQuotaInfo = quotaInfo
                                }
                            } else if (isPositiveNumber(chargerValidationResponse.discountedTariffPrice) && isPositiveNumber(chargerValidationResponse.tariffPrice)) {
                                // Both prices must parse as positive; for example, a discounted
                                // price of "0" with a tariff of "0.5" falls through to PUBLIC.
                                chargerInfo.driverType = PricingTier.DISCOUNTED
                                chargerInfo.discountedPrice = chargerValidationResponse.discountedTariffPrice ?: ""
                                chargerInfo.tariffPrice = chargerValidationResponse.tariffPrice ?: ""
                            } else if (isPositiveNumber(chargerValidationResponse.tariffPrice)) {
                                chargerInfo.driverType = PricingTier.PUBLIC
                                chargerInfo.tariffPrice = chargerValidationResponse.tariffPrice ?: ""
                            } else {
                                // Reached when there is no quota and no positive tariff, for
                                // example when the tariff is null, "abc" or "0"; fleet info is set
                                // only in this branch.
                                chargerInfo.driverType = PricingTier.FREE
                                chargerInfo.fleetInfo =
                                    chargerValidationResponse.fleetInfo?.let { fleetInfoVal ->
                                        FleetInfo(
                                            fleetInfoVal.name ?: "",
                                            fleetInfoVal.isSponsored ?: false
                                        )
                                    }
                            }
                            ResourceV2.Success(chargerInfo)
                        } else {
                            //In case we get a success but no data, just show generic error.
                            ResourceV2.Error(ResourceError())
                        }
                    }
                    is ResourceV2.Error -> ResourceV2.Error(result.error)
                }
            }
    }

    private fun isPositiveNumber(str: String?): Boolean {
        // Null, unparsable text and zero all count as not positive: "1.2" gives true, while "free"
        // and "-3" give false.
        val num = str?.toDoubleOrNull() ?: 0.0
        return (num > 0.0)
    }
}
