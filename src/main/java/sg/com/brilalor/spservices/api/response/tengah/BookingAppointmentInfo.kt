/*
 * Describes one appointment by id and status string; its slot is nullable, so a booking may carry
 * none.
 */
package sg.com.brilalor.spservices.api.response.tengah

import com.google.gson.annotations.SerializedName

data class BookingAppointmentInfo(
    @field:SerializedName(value = "id") val id: String,
    @field:SerializedName(value = "status") val status: String,
    @field:SerializedName(value = "appointmentSlot") val appointmentSlot: AvailableSlot?
)
