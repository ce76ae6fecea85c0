/*
 * Turns a green-goal auth response and a segment flag into the comparison header for one utility
 * type at one premise. It picks the goal whose type matches and, inside that goal, the premise
 * whose id text equals premiseId. A miss, an unsuccessful auth, or a type whose data-available
 * flag is false ends in a generic error. The usage figure comes from the history entry matching
 * formatter.getMonthLabel(1), the percentage from the premise, and the progress bar from the
 * premise's used and target amounts. Cost is shown only when the segment flag is on, and for
 * electricity only when electricity is also available.
 */
package app.rentebex

import app.dashboard.model.HistoryChartModel
import app.goals.RenteBexChartHeader
import app.goals.RenteBexProgressData
import app.util.DateTextUtils
import java.util.TimeZone
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.api.response.greengoal.GreenGoalAuthResponse
import sg.com.brilalor.spservices.api.response.greengoal.Premise
import kotlin.math.roundToInt
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2

class UtilityComparisonHeaderLambda(
    private val useCase: RenteBexHomeUseCaseImpl,
    private val type: String,
    private val premiseId: String,
    private val historyData: HistoryChartModel?,
    private val elecDataAvailable: Boolean,
    private val waterDataAvailable: Boolean,
) : suspend (
    ResourceV2<GreenGoalAuthResponse>,
    ResourceV2<Boolean>,
) -> ResourceV2<RenteBexChartHeader> {
    override suspend fun invoke(
        authResponse: ResourceV2<GreenGoalAuthResponse>,
        featureEnabled: ResourceV2<Boolean>,
    ): ResourceV2<RenteBexChartHeader> {
        // An auth failure is fatal here, but a segment failure is not. A failed segment lookup or
        // a null flag only turns off the premise-specific cost.
        if (authResponse !is ResourceV2.Success) return ResourceV2.Error(ResourceError())
        val isPremiseSpecificFlowEnabled = when (featureEnabled) {
            is ResourceV2.Success -> featureEnabled.data ?: false
            is ResourceV2.Error -> false
        }
        val data = authResponse.data ?: return ResourceV2.Error(ResourceError())
        val filteredData = data.goals.orEmpty().find { it.type == type }
        // Premise ids are compared as strings, so a null id never matches, and premiseId must be
        // in the id's toString form.
        val filteredPremise = filteredData?.premises?.find { it.id?.toString() == premiseId }

        if (filteredData == null || filteredPremise == null) return ResourceV2.Error(ResourceError())

        // get consumption data based on filteredData
        val consumptionData = when {
            filteredData.type == "elec" ->
                historyData?.electric?.consumption
            filteredData.type == "water" ->
                historyData?.water?.consumption
            else -> null
        }
        // When the segment flag is off, no estimated cost is shown for either utility.
        val totalCost = if (isPremiseSpecificFlowEnabled) filteredPremise.costDifference else null

        // A null percentage is formatted as 0 in both branches below.
        val percentageDiff = filteredPremise.consumptionPercentageDifference
        when {
            filteredData.type == "elec" && elecDataAvailable -> {
                // The unit comes from the latest consumption entry. It falls back to the goal's
                // unit when history is missing or empty, or when the last entry's unit is null.
                val key = consumptionData?.lastOrNull()?.unit
                    ?: filteredData.unit

                val availableUtilities = useCase.utilitiesProvider.isElectricityAvailable()
                // Only the electricity branch checks utility availability. Water shows cost
                // whenever the segment flag allows it.
                val costDiff = if (availableUtilities) totalCost else null

                // Finds the entry whose period, formatted month-year in Singapore time, equals the
                // formatter's label for offset 1. Its previous and current amounts are summed,
                // e.g. 120.5 + 30.0 gives 150.5. With no matching entry, usage is shown as 0.0.
                val elecConsumption = consumptionData?.find {
                    DateTextUtils.formatDateInZone(
                        it.period,
                        "MMM yyyy",
                        TimeZone.getTimeZone("Asia/Singapore")
                    ) == useCase.formatter.getMonthLabel(1)
                }?.let { consumption ->
                    consumption.previous + consumption.current
                } ?: 0.0

                return ResourceV2.Success(
                    RenteBexChartHeader(
                        showComparisonMessage = true,
                        imageResId = R.drawable.ic_sus_your_home,
                        currentBillingCycle = useCase.formatter.electricityUsage(
                            elecConsumption,
                            key,
                        ),
                        utilityResId = R.drawable.ic_electricity_turquoise,
                        consumptionPercentage = useCase.formatter.electricityEfficiency(
                            percentageDiff ?: 0f,
                        ),
                        costResId = R.drawable.ic_elec_tag,
                        estimatedCost = costDiff?.let { useCase.formatter.formatPercentChange(it.toInt()) },
                        progressConsumptionData = buildProgressData(
                            filteredPremise,
                            key,
                        ),
                    )
                )
            }

            filteredData.type == "water" && waterDataAvailable -> {
                val key = consumptionData?.lastOrNull()?.unit ?: filteredData.unit

                // Uses the same month match and previous-plus-current sum as the electricity
                // branch, with 0.0 when nothing matches.
                val waterConsumption = consumptionData?.find {
                    DateTextUtils.formatDateInZone(
                        it.period,
                        "MMM yyyy",
                        TimeZone.getTimeZone("Asia/Singapore")
                    ) == useCase.formatter.getMonthLabel(1)
                }?.let { consumption ->
                    consumption.previous + consumption.current
                } ?: 0.0

                return ResourceV2.Success(
                    RenteBexChartHeader(
                        showComparisonMessage = true,
                        imageResId = R.drawable.ic_sus_your_home,
                        currentBillingCycle = useCase.formatter.waterUsage(
                            waterConsumption,
                            key,
                        ),
                        utilityResId = R.drawable.ic_water_blue,
                        consumptionPercentage = useCase.formatter.waterEfficiency(
                            percentageDiff ?: 0f,
                        ),
                        costResId = R.drawable.ic_water_tag,
                        estimatedCost = totalCost?.let {
                            // toInt drops any fraction before formatting, so a floating value of
                            // 12.9 is shown as 12.
                            useCase.formatter.formatPercentChange(it.toInt())
                        },
                        progressConsumptionData = buildProgressData(
                            filteredPremise,
                            key,
                        ),
                    )
                )
            }

            else -> {}
        }

        // Reached when the goal type is neither elec nor water, or when that type's data-available
        // flag is false.
        return ResourceV2.Error(ResourceError())
    }

    /** The premise's use against its target: the bar runs to the larger of the two. */
    private fun buildProgressData(premise: Premise, unit: String?): RenteBexProgressData {
        // Missing premise data counts as zero used and zero target, which gives a bar that is not
        // over target and has a max of 0.
        val used = premise.data?.used ?: 0f
        val target = premise.data?.target ?: 0f
        // Exactly one of isOverTarget and isShowLeftRecommend is true. Progress rounds used to the
        // nearest integer while the anchor keeps the exact target. For example, used 42.6 against
        // target 40 gives over target, max 42.6, progress 43 and anchor 40.
        return RenteBexProgressData(
            isOverTarget = used > target,
            unitFormat = unit.orEmpty(),
            isShowLeftRecommend = used <= target,
            progressBarMax = maxOf(used, target),
            progress = used.roundToInt(),
            progressAnchor = target,
            targetMessage = useCase.formatter.formatAmount(target.toDouble()),
            usedMessage = useCase.formatter.formatAmount(used.toDouble())
        )
    }
}
