/*
 * Builds the pieces of the utility chart screen for the "elec" and "water" types: the non-chart
 * card, the estimated chart copy, and a flow pairing a chart header with usage chart data.
 * fetchComparisonData maps the type string to a private enum, picks the hourly repository flow for
 * electricity or the daily one for water, and in January of the current server year also fetches
 * the previous year and passes it to the header builder. Headers come from UsageCardMapper with
 * flags derived from the user's terms acceptance and scopes, and chart data comes from
 * UtilityConsumptionMapper.
 */
package app.rentebex

import app.analytics.StringResolver
import app.billing.model.UsageChartData
import app.goals.ChartStatus
import app.goals.RenteBexChartHeader
import app.goals.SusNonChartDisplay
import app.repository.GreenGoalDataSource
import app.usage.UsageCardFactory
import app.usage.UsageCardMapper
import app.util.ServerTime
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import app.collections3.DateFormatUtils
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.api.response.greengoal.UtilityConsumption
import sg.com.brilalor.spservices.model.SingaporeEstimatedChartModel
import sg.com.brilalor.spservices.model.hasRbacScope
import sg.com.brilalor.spservices.model.hasUportalScope
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.repository.UserProvider

/**
 * Business logic for extracting displayable utility consumption data from the UtilityConsumption
 * model.
 */
class UtilityChartUseCaseImpl(
    private val userProvider: UserProvider,
    private val renteBexRepository: GreenGoalDataSource,
    private val usageCardFactory: UsageCardFactory,
    private val usageCardMapper: UsageCardMapper,
    private val utilityConsumptionMapper: UtilityConsumptionMapper,
    private val resourceProvider: StringResolver
) : RenteBexUseCase {
    /**
     * Creates the part of the chart header that is not made of the measurement chart.
     */
    override fun getNonChartModel(chartStatus: ChartStatus): SusNonChartDisplay =
            usageCardFactory.createCard(chartStatus)!!

    /**
     * Creates the estimated chart model for the given type, or null for an unknown type.
     */
    override fun getEstimatedChart(renteBexType: String): SingaporeEstimatedChartModel? {
        // Only "elec" and "water" return a model; both use the same title string and drawable and
        // differ in comparison label and unit remark.
        return when (renteBexType) {
            "elec" -> SingaporeEstimatedChartModel(
                title = resourceProvider.getString(R.string.green_dashboards_chart_title),
                description = resourceProvider.getString(R.string.label_electricity_comparison),
                moreDetailRes = R.drawable.ic_electricity,
                remarks = resourceProvider.getString(R.string.widget_sg_electricity_unit_power)
            )
            "water" -> SingaporeEstimatedChartModel(
                title = resourceProvider.getString(R.string.green_dashboards_chart_title),
                description = resourceProvider.getString(R.string.label_water_comparison),
                moreDetailRes = R.drawable.ic_electricity,
                remarks = resourceProvider.getString(R.string.widget_sg_water_unit_volume)
            )
            else -> null
        }
    }

    /**
     * Fetch data for a utility based on the type (elec or water). This will combine multiple API call
     * results together if necessary.
     */
    override fun fetchComparisonData(
            year: Int,
            renteBexType: String
    ): Flow<ResourceV2<Pair<RenteBexChartHeader, UsageChartData>>> {
        // An unrecognised type maps to null, which makes the whole call return a single Error
        // flow.
        val mappedType = when (renteBexType) {
            "elec" -> UtilityType.Electricity
            "water" -> UtilityType.Water
            else -> null
        }

        return if (mappedType != null) {
            // True only when the server date is in January and the requested year equals the
            // server's current year; e.g. in January asking for the current year fetches both
            // years, while asking for last year takes the single-flow branch.
            if (DateFormatUtils.isJanuary(Date(ServerTime.now())) &&
                    year == DateFormatUtils.getYear(Date(ServerTime.now()))) {
                // fetch the current and the previous year and build the chart from both
                combine(
                        getUtilityFlow(year, mappedType),
                        getUtilityFlow(year - 1, mappedType)
                ) { current, previous ->
                    when (current) {
                        is ResourceV2.Success -> current.data?.let { consumption ->
                            ResourceV2.Success(
                                    Pair(
                                            buildChart(
                                                    consumption,
                                                    (previous as? ResourceV2.Success)?.data,
                                                    mappedType
                                            ),
                                            utilityConsumptionMapper.map(consumption, false)
                                    )
                            )
                        } ?: ResourceV2.Error(ResourceError())
                        is ResourceV2.Error -> ResourceV2.Error(current.error)
                    }
                }
            } else {
                // Outside that case only the requested year is fetched, so the header gets no
                // previous-year data.
                getUtilityFlow(year, mappedType).map { current ->
                    when (current) {
                        is ResourceV2.Success -> current.data?.let { consumption ->
                            ResourceV2.Success(
                                    Pair(
                                            buildChart(consumption, null, mappedType),
                                            utilityConsumptionMapper.map(consumption, false)
                                    )
                            )
                        } ?: ResourceV2.Error(ResourceError())
                        is ResourceV2.Error -> ResourceV2.Error(current.error)
                    }
                }
            }
        } else {
            // One Error with a default ResourceError is emitted and the flow completes.
            flowOf(ResourceV2.Error(ResourceError()))
        }
    }

    /**
     * Electricity reads hourly consumption and water reads daily consumption, both for the "SG"
     * code and the given year.
     */
    private fun getUtilityFlow(year: Int, utilityType: UtilityType): Flow<ResourceV2<UtilityConsumption>> =
            when (utilityType) {
                UtilityType.Electricity -> {
                    renteBexRepository.getHourlyConsumption("SG", year)
                }
                UtilityType.Water -> {
                    renteBexRepository.getDailyConsumption("SG", year)
                }
            }

    /**
     * Both card builders get the same constant true flag, the terms flag and the portal access
     * check, and differ only in which mapper method they call.
     */
    private fun buildChart(
            now: UtilityConsumption,
            previous: UtilityConsumption?,
            utilityType: UtilityType
    ): RenteBexChartHeader =
            when (utilityType) {
                UtilityType.Electricity -> {
                    usageCardMapper.createElectricityCard(
                            now,
                            previous,
                            true,
                            userProvider.hasAcceptedTerms(),
                            hasPortalAccess()
                    )
                }
                UtilityType.Water -> {
                    usageCardMapper.createWaterCard(
                            now,
                            previous,
                            true,
                            userProvider.hasAcceptedTerms(),
                            hasPortalAccess()
                    )
                }
            }

    /**
     * Reads the user's current value once instead of collecting the flow; true only when terms are
     * accepted and a user is present with the uportal or rbac scope, so a null user gives false.
     */
    private fun hasPortalAccess(): Boolean {
        return userProvider.hasAcceptedTerms() &&
                (userProvider.observeUser().value?.let {
                    it.hasUportalScope() || it.hasRbacScope()
                }
                        ?: false)
    }

    /**
     * A private closed enum keeps the when expressions in getUtilityFlow and buildChart exhaustive
     * without an else branch.
     */
    private enum class UtilityType { Electricity, Water }
}
