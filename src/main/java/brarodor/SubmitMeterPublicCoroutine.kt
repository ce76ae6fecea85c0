/*
 * Builds a public submission from the stripped meter id, the text in readingField and
 * trimmedMeterId. The request is sent through the V4 flow or the older public flow, depending on
 * the feature toggle. Only the V4 request carries the tracking input and an output version, "4"
 * when useV4 is set and "3" otherwise.
 */
package brarodor

import app.event.ContentEvent
import sg.com.brilalor.spservices.model.meterreading.SubmitBraroDorResultRequestModel
import sg.com.brilalor.spservices.viewmodel.meterreading.BraroDorResultViewModel

/**
 * Submits meter details for public users through the Jarvis public APIs,
 * using the V4 endpoint when it is enabled.
 */
internal suspend fun BraroDorResultViewModel.submitMeterPublic(
    originalMeterId: String,
    trackingInput: String?,
    useV4: Boolean
) {
    meterReadingRepository.run {
        featureToggleManager.isMeterV4Enabled().let {
            if (it) {
                val model = SubmitBraroDorResultRequestModel(
                    meterId = stripTrailingNonDigits(originalMeterId),
                    value = readingField.value.toString(),
                    serviceId = trimmedMeterId,
                    trackingInput = trackingInput,
                    outputVersion = if (useV4) "4" else "3"
                )
                submitMeterReadingPublicV4Flow(model)
            } else {
                val model = SubmitBraroDorResultRequestModel(
                    meterId = stripTrailingNonDigits(originalMeterId),
                    value = readingField.value.toString(),
                    serviceId = trimmedMeterId
                )
                submitMeterReadingPublicFlow(model)
            }
        }
    }.handleError {
            mutableAlertDialog.value = createAlertDialog()
        }.collect {
            if (it != null) {
                mutableMessage.value = ContentEvent(it.htmlMessage)
            } else {
                mutableAlertDialog.value = createAlertDialog()
            }
        }
}
