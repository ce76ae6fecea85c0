/*
 * Loads the PPMS electricity chart for one premise and account, using the Paladin or Jarvis API as
 * the feature toggle selects, and publishes it to the view model. Errors are posted as a text
 * message event. When the chart has history, the first history entry, the active meter period and
 * the server time decide whether the next and previous buttons are enabled.
 */
package app.viewmodel.coroutines

import app.analytics.TextContent
import app.collections3.FlowUtils
import app.event.ContentEvent
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Locale
import sg.com.brilalor.spservices.model.charts.ChartCategory
import sg.com.brilalor.spservices.model.charts.SmartMeterChartRequestModel
import sg.com.brilalor.spservices.viewmodel.PpmsViewModel
import app.util.ChartFormatter
import app.util.ServerTime

class PpmsChartFetcher(
    private val viewModel: PpmsViewModel,
    private val premiseId: String,
    private val accountNumber: String,
    private val grouping: ChartCategory.UtilityMeterGrouping
) {
    suspend fun fetch() {
        val repository = viewModel.ppmsCreditViewModel
        val premise = viewModel.premiseLiveData.value

        // The first field falls back to an empty string when no premise is loaded yet.
        val request = SmartMeterChartRequestModel(
            premise?.id ?: "",
            premiseId,
            accountNumber,
            grouping,
            ChartCategory.UtilityType.ELECTRIC
        )

        val flow = if (repository.featureToggleManager.isPpmsPaladinEnabled()) {
            FlowUtils.flowOn(repository.paladinApi.getPPMSChart(request), repository.dispatchers.io)
        } else {
            FlowUtils.flowOn(repository.jarvisApi.getPPMSChart(request), repository.dispatchers.io)
        }

        val response = viewModel.handleError(flow) { error ->
            viewModel.errorEvent.postValue(TextContent(error.message))
        }

        response.collect { chartResponse ->
            if (chartResponse != null) {
                // LiveData's setValue must run on the main thread, while the button states below
                // use postValue.
                viewModel.smartMeterChart.setValue(ContentEvent(chartResponse))
                if (!chartResponse.history.isNullOrEmpty()) {
                    val next = chartResponse.history?.get(0)?.next ?: false
                    val activeMeterPeriod = viewModel.activeMeterPeriod
                    
                    var isNextEnabled = false
                    if (activeMeterPeriod.isNotBlank()) {
                        val activeMeterGrouping = viewModel.grouping.value 
                            ?: ChartCategory.UtilityMeterGrouping.YEAR
                        
                        // The stored period string becomes digits that are then parsed as
                        // yyyyMMddHHmmss, falling back to 0 if they aren't a number; the grouping
                        // defaults to YEAR.
                        val formattedPeriod = ChartFormatter.formatMeterPeriodFromString(
                            activeMeterPeriod, 1, activeMeterGrouping, false
                        ).toLongOrNull() ?: 0L
                        
                        val activePeriod = SimpleDateFormat("yyyyMMddHHmmss", Locale.US).parse(formattedPeriod.toString(), ParsePosition(0))?.time
                        val now = ServerTime.now()
                        
                        // Next is enabled if the active period has already started by server time,
                        // or if the server reports that a next period exists.
                        if ((activePeriod != null && activePeriod <= now) || next) {
                            isNextEnabled = true
                        }
                    }
                    viewModel.nextEnabled.postValue(isNextEnabled)
                    
                    val previous = chartResponse.history?.get(0)?.previous ?: false
                    // For YEAR grouping the server's previous flag decides; every other grouping
                    // always allows going back.
                    viewModel.prevEnabled.postValue(if (viewModel.grouping.value == ChartCategory.UtilityMeterGrouping.YEAR) {
                        previous
                    } else {
                        true
                    })
                }
            }
        }
    }
}
