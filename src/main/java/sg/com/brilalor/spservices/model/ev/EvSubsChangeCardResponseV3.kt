/*
 * Gson maps this change-card response into data and errors. It holds the same ChangeCard type as
 * the V2 response, but reads it from the "changeCard" key.
 */
package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse

/**
 * Query response model for changing the card of an EV subscription (V3).
 */
data class EvSubsChangeCardResponseV3(
    @field:SerializedName("data")
    override val data: ChangeCardData,
    @field:SerializedName("errors")
    override val errors: List<QueryError>?
) : QueryResponse<EvSubsChangeCardResponseV3.ChangeCardData> {

    /**
     * changeCard is nullable, so a response can lack a result even when errors is null.
     */
    data class ChangeCardData(
        @field:SerializedName("changeCard")
        val changeCard: ChangeCard?
    )
}
