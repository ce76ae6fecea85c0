package app.viewmodel.coroutines

import app.model2.SmileyDetailUIModel
import kotlinx.coroutines.flow.FlowCollector
import sg.com.brilalor.spservices.model.charts.ChartCategory
import sg.com.brilalor.spservices.viewmodel.ConsumptionChartViewModelV2

/**
 * Coroutine body for `ConsumptionChartViewModelV2.fetchPledgeCycleStatus`.
 * Calls `dataLoader.fetchPledgeCycleStatus(isPledged(), cycleId)`, collects the
 * `Flow<SmileyDetailUIModel?>`, and pipes each emission into the chart
 * message/loading state.
 */
internal object FetchPledgeCycleStatus {

    suspend fun ConsumptionChartViewModelV2.fetchPledgeCycleStatus(cycleId: String) {
        // Each emission goes to ChartDataCollector, and collect suspends until the loader's flow
        // completes.
        dataLoader.fetchPledgeCycleStatus(isPledged(), cycleId).collect(ChartDataCollector(this))
    }

    /**
     * Per-emission handler:
     *   1. for a non-null value that is not negative, attach the [ConsumptionChartAccessCheck]
     *      callback and the CTA label, then publish the value as the chart message.
     *   2. set the loading flag to whether a value arrived and the active utility is electric.
     */
    private class ChartDataCollector(
        private val viewModel: ConsumptionChartViewModelV2,
    ) : FlowCollector<SmileyDetailUIModel?> {

        override suspend fun emit(value: SmileyDetailUIModel?) {
            if (value != null) {
                // Negative values are still published below, but they get no CTA callback or
                // label.
                if (!value.isNegativeValue) {
                    value.onCTA = ConsumptionChartAccessCheck(viewModel, value)
                    value.cta2String = viewModel.stringProvider.getString(2131890900)
                }
                viewModel.mutableChartMessage.value = value
            }
            // A null emission keeps the last chart message but still sets loading to false.
            viewModel.mutableChartLoading.value = (value != null) &&
                (viewModel.utilityType == ChartCategory.UtilityType.ELECTRIC)
        }
    }
}
