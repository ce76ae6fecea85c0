package sg.com.brilalor.spservices.api.response.tengah

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * appointmentSlot is nullable, so an appointment can arrive without any slot attached.
 */
data class BookingAppointmentInfo(
    @field:JsonFieldName(value = "id") val id: String,
    @field:JsonFieldName(value = "status") val status: String,
    @field:JsonFieldName(value = "appointmentSlot") val appointmentSlot: AvailableSlot?
)
