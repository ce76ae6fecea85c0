/*
 * Requests the available appointment slots for one date, within the view model's slot start and
 * end range, and publishes each collected result to availableSlotsResult. An insufficient-notice
 * error is logged and fires a one-off event; any other error's message becomes the general error
 * text.
 */
package app.tengah.coroutines

import app.analytics.TextContent
import app.event.ConsumableEvent
import app.logging.LogDispatcher
import app.logging.LogLevel
import sg.com.brilalor.spservices.api.request.tengah.TengahAvailableSlotsRequest
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.viewmodel.tengah.TengahAppointmentViewModel

suspend fun TengahAppointmentViewModel.getAppointmentAvailableSlots(slotDate: String): Unit = handleErrorAndEmptyBody(
    tengahProvider.getAvailableSlots(
        TengahAvailableSlotsRequest(
            slotDate,
            slotsStartDate,
            slotsEndDate,
        ),
    ),
) {
    if (it.type == ResourceError.ErrorType.INSUFFICIENT_NOTICE_PERIOD) {
        // Lazily create the shared logger instance
        val logger = LogDispatcher.instance ?: synchronized(LogDispatcher::class.java) {
            // Checks again under the lock, so a dispatcher that another thread created while this
            // one waited is kept rather than replaced.
            if (LogDispatcher.instance == null) {
                LogDispatcher.instance = LogDispatcher()
            }
            LogDispatcher.instance
        }
        logger?.log(
            "TengahAppointmentViewModel",
            "Insufficient notice period while getting available slots",
            LogLevel.ERROR,
            "Insufficient notice period",
        )

        // A fresh event each time lets observers react once per failure.
        insufficientNoticePeriodEvent.value = ConsumableEvent()
    } else {
        _generalError.value = TextContent(it.message)
    }
}.collect {
    availableSlotsResult.value = it
}
