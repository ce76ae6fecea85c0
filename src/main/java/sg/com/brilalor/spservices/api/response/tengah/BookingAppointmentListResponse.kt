/*
 * Wraps the reply to an appointment list query as a data payload plus an errors list, both
 * overriding the QueryResponse contract.
 */
package sg.com.brilalor.spservices.api.response.tengah

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse

data class BookingAppointmentListResponse(
    @field:SerializedName(value = "data") override val data: ResponseData,
    @field:SerializedName(value = "errors") override val errors: List<QueryError>
) : QueryResponse<BookingAppointmentListResponse.ResponseData> {
    /**
     * listAppointments is nullable, so a missing list reads differently from an empty one.
     */
    data class ResponseData(
        @field:SerializedName(value = "listAppointments") val listAppointments: List<BookingAppointmentInfo>?
    )
}
