/*
 * Suspending job that submits a premise report and, on success, marks the report as submitted and
 * triggers navigation. Errors routed to the ignoredResourceError callback post a default general
 * error instead.
 */
package app.viewmodel.coroutines

import event.postDefaultError
import rewards.model.GreenUpReportModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import sg.com.brilalor.spservices.api.request.PremiseRequest
import sg.com.brilalor.spservices.api.response.greenup.GreenUpReportStatus
import sg.com.brilalor.spservices.viewmodel.GreenUpReportViewModel
import livedata.trigger

class SubmitReportJob(
    val viewModel: GreenUpReportViewModel,
    val request: PremiseRequest
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.handleError(
            viewModel.greenReportRepository.submitPremise(request),
            ignoredResourceError = {
                viewModel._generalError.postDefaultError()
            })
            .collect(object : FlowCollector<ResponseBody> {
                override suspend fun emit(value: ResponseBody) {
                    // Any emitted body counts as success; its content is never read.
                    viewModel.reportState.value = GreenUpReportModel(status = GreenUpReportStatus.SUBMITTED)
                    // The submitted state is set before navigation fires.
                    viewModel.navigationEvent.trigger()
                }
            })
    }
}
