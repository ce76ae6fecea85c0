/*
 * Extension on MeterReadingViewModel that submits a reading through its repository and publishes
 * the outcome into the view model's observable fields.
 */
package brarodor

import app.analytics.TextContent
import app.event.ContentEvent
import sg.com.brilalor.spservices.model.meterreading.SubmitMeterReadingRequestModel
import sg.com.brilalor.spservices.viewmodel.meterreading.MeterReadingViewModel

internal suspend fun MeterReadingViewModel.submitReading(
  request: SubmitMeterReadingRequestModel
) {
  // A null result still publishes a ContentEvent, carrying an empty string.
  meterRepository.submitMeterReading(request).handleError { errorEvent.value = TextContent(it.message) }
    .collect { submitResult.value = ContentEvent(it?.htmlMessage.orEmpty()) }
}
