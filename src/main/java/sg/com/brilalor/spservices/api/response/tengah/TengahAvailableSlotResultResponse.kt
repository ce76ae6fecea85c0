/*
 * Gson-mapped wrapper for a query result whose "data" object carries a "listAvailableSlots" array,
 * alongside the query's "errors" list.
 */
package sg.com.brilalor.spservices.api.response.tengah

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse

data class TengahAvailableSlotResultResponse(

    @SerializedName("data")
    override val data: ResponseData,

    @SerializedName("errors")
    override val errors: List<QueryError>,

    ) : QueryResponse<TengahAvailableSlotResultResponse.ResponseData> {


    /**
     * Nullable, so a missing or null "listAvailableSlots" key leaves availableSlots null and
     * callers must check it.
     */
    data class ResponseData(

                @SerializedName("listAvailableSlots")
                val availableSlots: List<AvailableSlot>?
        )


}
