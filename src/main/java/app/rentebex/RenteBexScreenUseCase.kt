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
     * Emits a ResourceV2-wrapped chart header for the startDate to endDate range; the flags tell
     * which series exist.
     */
    fun getQuestsFlow(
        chartHeader: HistoryChartModel,
        startDate: String,
        endDate: String,
        hasAverage: Boolean,
        hasEfficient: Boolean,
    ): Flow<ResourceV2<RenteBexChartHeader>>
}
