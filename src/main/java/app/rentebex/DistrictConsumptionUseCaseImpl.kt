/*
 * Turns a district id, year and utility string into a flow of (chart header, chart data) results.
 * "elec" and "water" select a utility type, and any other value yields a single error. Each
 * consumption fetch is joined with the "GREEN-GOALS-2" segment flow through combine, so a result
 * is emitted once both sources have emitted and again whenever either emits. When the selected
 * year is the current server-time year and it is January, the previous year is also fetched and
 * paired with the current one. combineResults then builds the card through usageCardMapper and the
 * chart through resultMapper, and succeeds only when the current year has non-empty data.
 */
package app.rentebex

import app.billing.model.UsageChartData
import app.goals.ChartStatus
import app.goals.RenteBexChartHeader
import app.goals.SusNonChartDisplay
import app.repository.GreenGoalDataSource
import app.usage.UsageCardFactory
import app.usage.UsageCardMapper
import app.util.ServerTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import app.collections3.DateFormatUtils
import segmentation.SegmentationRepository
import sg.com.brilalor.spservices.api.response.greengoal.UtilityConsumption
import sg.com.brilalor.spservices.model.hasRbacScope
import sg.com.brilalor.spservices.model.hasUportalScope
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.repository.UserProvider
import java.util.Date

/**
 * Keeps no mutable state of its own; data comes from the injected repositories and mappers, and
 * user checks read userProvider each time a result is mapped.
 */
internal class DistrictConsumptionUseCaseImpl(
    private val userProvider: UserProvider,
    private val consumptionRepository: GreenGoalDataSource,
    private val usageCardFactory: UsageCardFactory,
    private val usageCardMapper: UsageCardMapper,
    private val resultMapper: UtilityConsumptionMapper,
    private val segmentationRepository: SegmentationRepository
) : DistrictConsumptionUseCase {
    override fun fetchDistrictConsumption(
        districtId: String, year: Int, renteBexType: String
    ): Flow<ResourceV2<Pair<RenteBexChartHeader, UsageChartData>>> {
        // Matching is exact and case-sensitive, so "Elec" or an empty string maps to null and
        // takes the error branch below.
        val utilityType = when (renteBexType) {
            "elec" -> UtilityType.ELECTRICITY
            "water" -> UtilityType.WATER
            else -> null
        }
        return when (utilityType) {
            // utilityType is smart-cast to non-null here, which lets it be passed to
            // fetchConsumptionByType and combineResults.
            UtilityType.ELECTRICITY, UtilityType.WATER -> {
                // If user chooses to view current year's data, and it is the start of the year (january),
                // fetch both current year and previous year's data.
                if (DateFormatUtils.isJanuary(Date(ServerTime.now())) && year == DateFormatUtils.getYear(
                        Date(ServerTime.now())
                    )
                ) {
                    // Fetch both current and previous year
                    val currentYearFlow = fetchConsumptionByType(districtId, year, utilityType)
                    // Example: asking for year Y during January of year Y also fetches Y - 1,
                    // while asking for Y - 1 during that January takes the single-year branch.
                    val previousYearFlow = fetchConsumptionByType(districtId, year - 1, utilityType)

                    // Combine both results into a (current year, previous year) Pair
                    val combinedFlow = currentYearFlow.combine(previousYearFlow) { currentYearResult, previousYearResult ->
                        if (currentYearResult is ResourceV2.Success && previousYearResult is ResourceV2.Success &&
                            currentYearResult.data != null && previousYearResult.data != null
                        ) {
                            // The pair is ordered (current, previous), and the mapping step below
                            // reads first as current and second as previous.
                            ResourceV2.Success(Pair(currentYearResult.data, previousYearResult.data))
                        } else {
                            // If either year fails or has null data, the whole pair becomes an
                            // error, so a failed previous year also suppresses the current year's
                            // result.
                            ResourceV2.Error(ResourceError())
                        }
                    }

                    // Apply feature flag and map to the (RenteBex card, Chart data) Pair
                    combinedFlow.combine(segmentationRepository.hasValidSegment("GREEN-GOALS-2")) { results, results2 ->
                        when (results) {
                            is ResourceV2.Success -> {
                                combineResults(results.data?.first, results.data?.second, results2, utilityType)
                            }

                            is ResourceV2.Error -> {
                                // This error carries the fresh ResourceError built above, so the
                                // cause from either year is not passed on.
                                ResourceV2.Error(results.error)
                            }
                        }
                    }
                } else {
                    // Normal flow - fetch single year
                    fetchConsumptionByType(districtId, year, utilityType).combine(
                        segmentationRepository.hasValidSegment("GREEN-GOALS-2")
                    ) { results, results2 ->
                        // Map to the (RenteBex card, Chart data) Pair
                        when (results) {
                            is ResourceV2.Success -> {
                                // previousResponse is null in the card mappers whenever this
                                // single-year branch is taken.
                                combineResults(results.data, null, results2, utilityType)
                            }

                            is ResourceV2.Error -> {
                                // Here the repository's own error is forwarded unchanged.
                                ResourceV2.Error(results.error)
                            }
                        }
                    }
                }
            }

            else -> {
                // Emits one error and completes; the segment flow is not queried for unknown
                // types.
                flowOf(ResourceV2.Error(ResourceError()))
            }
        }
    }

    override fun getChartData(status: ChartStatus): SusNonChartDisplay {
        // The `!!` throws a NullPointerException if the factory returns null for this status.
        return usageCardFactory.createCard(status)!!
    }

    /**
     * Fetches consumption data based on utility type.
     */
    private fun fetchConsumptionByType(
        districtId: String,
        year: Int,
        utilityType: UtilityType
    ): Flow<ResourceV2<UtilityConsumption>> {
        // Electricity uses the yearly consumption call and water the monthly one, both keyed by
        // district and year.
        return when (utilityType) {
            UtilityType.ELECTRICITY -> {
                consumptionRepository.getYearlyConsumption(districtId, year)
            }

            UtilityType.WATER -> {
                consumptionRepository.getMonthlyConsumption(districtId, year)
            }
        }
    }

    /**
     * Whether the user has accepted the terms and has the uPortal or RBAC scope.
     */
    private fun hasSusDashboardAccess(): Boolean {
        // Terms acceptance is checked first; without it the user is never looked up.
        if (!userProvider.hasAcceptedTerms()) return false

        // Reads the observed user's current value once, and a null user means no access.
        val user = userProvider.observeUser().value ?: return false
        return user.hasUportalScope() || user.hasRbacScope()
    }

    /**
     * Maps the API results to the RenteBex card and the chart data.
     */
    private fun combineResults(
        currentResult: UtilityConsumption?,
        previousResult: UtilityConsumption?,
        flagResult: ResourceV2<Boolean>,
        utilityType: UtilityType,
    ): ResourceV2<Pair<RenteBexChartHeader, UsageChartData>> {
        // The segment flag falls back to false on error or null data, so the flag alone never
        // makes a result fail.
        val isSegmentedToSP = when (flagResult) {
            is ResourceV2.Success -> flagResult.data ?: false
            is ResourceV2.Error -> false // Default to false if error
        }
        // A null or empty data list for the current year counts as no data and gives an error even
        // when the previous year has values.
        val hasData = currentResult != null && currentResult.data?.isNotEmpty() == true
        return if (hasData) {
            val renteBexCard = when (utilityType) {
                UtilityType.ELECTRICITY -> {
                    // hasSp is fixed to false, hasData receives terms acceptance, and hasPrevious
                    // receives the result of hasSusDashboardAccess.
                    usageCardMapper.createElectricityCard(
                        consumption = currentResult!!,
                        previousResponse = previousResult,
                        hasSp = false,
                        hasData = userProvider.hasAcceptedTerms(),
                        hasPrevious = hasSusDashboardAccess(),
                    )
                }

                UtilityType.WATER -> {
                    usageCardMapper.createWaterCard(
                        consumption = currentResult!!,
                        previousResponse = previousResult,
                        hasSp = false,
                        hasData = userProvider.hasAcceptedTerms(),
                        hasPrevious = hasSusDashboardAccess(),
                    )
                }
            }
            // Only the current year is charted; previousResult reaches the card alone, and
            // isSegmentedToSP reaches the chart mapper alone.
            val chartData = resultMapper.map(currentResult, isSegmentedToSP)
            // Current year has data, return combined result
            return ResourceV2.Success(
                Pair(renteBexCard, chartData),
            )
        } else {
            // No consumption data for the current year, return error
            ResourceV2.Error(ResourceError())
        }
    }

    /**
     * Being a closed enum lets the when expressions in fetchConsumptionByType and combineResults
     * cover every case without an else branch.
     */
    private enum class UtilityType { ELECTRICITY, WATER }
}
