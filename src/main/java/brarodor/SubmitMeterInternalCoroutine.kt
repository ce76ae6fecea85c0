/*
 * Submits an internal meter reading request. On error the error dialog shows the error's message.
 * On success the returned HTML message, or an empty string when there is none, is posted as the
 * submission token.
 */
package brarodor

import app.analytics.TextContent
import app.event.ContentEvent
import sg.com.brilalor.spservices.model.meterreading.SubmitMeterReadingRequestModel
import sg.com.brilalor.spservices.viewmodel.meterreading.BraroDorResultViewModel

internal suspend fun BraroDorResultViewModel.submitMeterInternal(model: SubmitMeterReadingRequestModel) {
    meterReadingRepository.submitMeterReadingFlow(model)
        .handleError {
            mutableErrorDialog.value = TextContent(it.message)
        }
        .collect {
            mutableSubmissionToken.value = ContentEvent(it?.htmlMessage ?: "")
        }
}
