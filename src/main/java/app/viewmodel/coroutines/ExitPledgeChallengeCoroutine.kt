/*
 * Asks the pledge provider to exit the pledge challenge; a non-null response posts an empty value
 * to pledgeStatusResult.
 */
package app.viewmodel.coroutines

import app.analytics.TextContent
import sg.com.brilalor.spservices.viewmodel.PledgingStatusViewModel

internal suspend fun PledgingStatusViewModel.exitPledgeChallengeCoroutine() {
    return handleError(pledgeProvider.exitPledgeChallenge()) {
            // Only errors that handleError leaves unconsumed reach errorEvent.
            if (!handleError(it)) {
                errorEvent.postValue(TextContent(it.message))
            }
        }
        .collect { response ->
            response?.also { LiveDataHelper.postEmptyValue(pledgeStatusResult) }
        }
}
