package app.viewmodel.coroutines

import app.analytics.TextContent
import kotlinx.coroutines.flow.collect
import sg.com.brilalor.spservices.viewmodel.PledgingStatusViewModel

internal suspend fun PledgingStatusViewModel.getPledgeCycleStatus(pledgeId: String) {
    // Errors not consumed by handleError show their message through errorMessage. Each emitted
    // result replaces pledgeCycleStatus.
    val resultFlow = handleError(pledgeProvider.observePledgeCycleStatus(pledgeId, true)) { error ->
        if (!handleError(error)) {
            errorMessage.value = TextContent(error.message)
        }
    }
    resultFlow.collect { result ->
        pledgeCycleStatus.value = result
    }
}
