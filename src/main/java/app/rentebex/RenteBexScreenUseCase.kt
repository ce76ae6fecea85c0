package app.rentebex

import app.dashboard.model.HistoryChartModel
import app.goals.ChartStatus
import app.goals.RenteBexChartHeader
import app.goals.SusNonChartDisplay
import kotlinx.coroutines.flow.Flow
import sg.com.brilalor.spservices.model.resource.ResourceV2

interface RenteBexScreenUseCase {
    fun createScreen(
        chartStatus: ChartStatus,
        onProvideConsentCanceled: (() -> Unit)?,
        onNonChartInformationCta: (() -> Unit)?,
    ): SusNonChartDisplay

    fun getSummary(path: String): RenteBexChartHeader

    /**
     * Emits a ResourceV2-wrapped chart header comparing the premise's usage of the type; the
     * flags tell which utilities have data.
     */
    fun getUtilityComparisonHeader(
        historyData: HistoryChartModel?,
        premiseId: String,
        renteBexType: String,
        elecDataAvailable: Boolean,
        waterDataAvailable: Boolean,
    ): Flow<ResourceV2<RenteBexChartHeader>>
}
