package app.tengah.coroutines

import app.analytics.TextContent
import app.event.ConsumableEvent
import sg.com.brilalor.spservices.api.request.tengah.CreateAnomalyCaseRequest
import sg.com.brilalor.spservices.model.tengah.FcuAnomalyAlertType
import sg.com.brilalor.spservices.viewmodel.tengah.AnomalyAlertViewModel

/**
 * Reports the unit [thingName]'s anomaly [errorType] under [accountNumber] with the form's mobile
 * number: a created case posts the view model's message, a refusal or failure its event.
 */
suspend fun anomalyCaseRequest(
    viewModel: AnomalyAlertViewModel,
    thingName: String?,
    errorType: FcuAnomalyAlertType,
    accountNumber: String?
) {
    val request = CreateAnomalyCaseRequest(thingName, errorType, accountNumber, viewModel.mobileField.value?.toString().orEmpty())
    viewModel.handleError(viewModel.tengahProvider.createAnomalyCase(request)) {
        viewModel.mutableEvent.value = TextContent()
    }.collect { succeed ->
        if (succeed == true) viewModel.mutableMessage.value = ConsumableEvent()
        else viewModel.mutableEvent.value = TextContent()
    }
}
