/*
 * Keeps the report state for the selected premise current by combining the carbon footprint flag
 * with the report status. combine emits again whenever either flow emits and pairs the latest
 * values, so each emission reposts loadingState and reportState. Without a premise id it shows a
 * snackbar and posts an empty model.
 */
package app.viewmodel.coroutines

import kotlinx.coroutines.flow.combine
import rewards.model.GreenUpReportModel
import sg.com.brilalor.spservices.api.response.greenup.GreenUpReportStatus
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.viewmodel.GreenUpReportViewModel

suspend fun checkCo2QuizAndReportStatus(viewModel: GreenUpReportViewModel) {
    val premiseId = viewModel.premiseResult.value?.id
    if (premiseId != null) {
        combine(
            viewModel.carbonFootprintRepository.fetchFlag(),
            viewModel.greenReportRepository.getGreenUpReportStatus(premiseId)
        ) { submitResult, reportResult ->
            if (submitResult is ResourceV2.Success) {
                viewModel.isWithinLastMonth(submitResult.data) to reportResult // Is submission within a month
            } else {
                // Any flag result other than Success counts as outside the last month.
                false to reportResult
            }
        }.collect { (isWithinMonth, reportResult) ->
            viewModel.loadingState.postValue(isWithinMonth)
            when (reportResult) {
                is ResourceV2.Error -> {
                    // When handleError does not consume the error, a model with
                    // displayCtaDescription set is still posted.
                    if (!viewModel.handleError(reportResult.error)) {
                        if (viewModel.isLoading) {
                            viewModel.showError(reportResult.error)
                        }
                        viewModel.reportState.postValue(GreenUpReportModel(displayCtaDescription = true))
                    }
                }
                is ResourceV2.Success -> {
                    // An OPEN report without a submission in the last month becomes a default
                    // model; otherwise the data is posted as received.
                    if (reportResult.data?.status == GreenUpReportStatus.OPEN
                        && !isWithinMonth
                    ) {
                        viewModel.reportState.postValue(GreenUpReportModel())
                    } else {
                        viewModel.reportState.postValue(reportResult.data)
                    }
                }
            }
        }
    } else {
        // postValue works from any thread, but the snackbar is shown through onMain.
        viewModel.onMain {
            viewModel.showSnackbarMessage(viewModel.requestError.data.description, "carbon_footprint_failure")
        }
        if (viewModel.isLoading) {
            viewModel.showError(ResourceError())
        }
        viewModel.reportState.postValue(GreenUpReportModel())
    }
}
