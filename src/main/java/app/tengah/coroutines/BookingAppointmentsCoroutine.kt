/*
 * Fetches a booking's appointments and publishes the first one with status PENDING, or null.
 */
package app.tengah.coroutines

import app.event.ContentEvent
import sg.com.brilalor.spservices.viewmodel.tengah.TengahAppointmentViewModel

suspend fun TengahAppointmentViewModel.getBookingAppointments(bookingId: String): Unit = handleErrorAndEmptyBody(
    tengahProvider.getBookingAppointments(bookingId),
).collect {
    val appointmentDetails = it.data.listAppointments?.firstOrNull { it.status == "PENDING" }
    appointmentDetailsResult.value = ContentEvent(appointmentDetails)
    // True when no appointment is pending, including when the list itself is null.
    confirmationResult.value = ContentEvent(appointmentDetails == null)
}
