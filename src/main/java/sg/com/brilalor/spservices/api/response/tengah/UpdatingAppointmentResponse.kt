/*
 * Holds the update appointment reply as Gson reads it: a QueryResponse whose data is ResponseData,
 * alongside the query errors list.
 */
package sg.com.brilalor.spservices.api.response.tengah

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse

/**
 * [UpdatingAppointmentResponse] is the class for the "update appointment" query response.
 */
data class UpdatingAppointmentResponse(
    @SerializedName("data")
    override val data: ResponseData,
    @SerializedName("errors")
    override val errors: List<QueryError>
) : QueryResponse<UpdatingAppointmentResponse.ResponseData> {

    /**
     * Reads the updateAppointment field as a BookingAppointmentInfo; it is nullable, so a reply
     * without it leaves null.
     */
    data class ResponseData(
        @SerializedName("updateAppointment")
        val updateAppointment: BookingAppointmentInfo?
    )
}
