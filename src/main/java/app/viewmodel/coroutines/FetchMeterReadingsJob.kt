package app.viewmodel.coroutines

import app.event.ContentEvent
import kotlinx.coroutines.CoroutineScope
import sg.com.brilalor.spservices.viewmodel.ElecMeterReadingsHistoryViewModel

/**
 * The job that loads the electricity meter reading history of the user's accounts; the view
 * model's loading state then says whether it loaded (false on an error, which the view model also
 * shows).
 */
@Suppress("FunctionName")
fun FetchMeterReadingsJob(viewModel: ElecMeterReadingsHistoryViewModel): suspend CoroutineScope.() -> Unit = {
    with(viewModel) {
        var loaded = false
        metersManager.checkFeatures(metersManager.featureKeys)
            .handleError()
            .collect { loaded = it == true }
        loadingState.value = ContentEvent(loaded)
    }
}
