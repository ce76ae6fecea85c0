/*
 * Gson maps the change-card response into data and errors. The ChangeCard result is read from the
 * "changeCardWithAuth" key, and QueryResponse gives callers typed access to both.
 */
package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse

/**
 * Query response model for changing the card of an EV subscription.
 */
data class EvSubsChangeCardResponseV2(
    @field:SerializedName("data")
    override val data: ChangeCardDataWithAuth,
    @field:SerializedName("errors")
    override val errors: List<QueryError>?
) : QueryResponse<EvSubsChangeCardResponseV2.ChangeCardDataWithAuth> {

    /**
     * changeCardWithAuth is nullable, so a response can carry no ChangeCard; callers should check
     * it and errors together.
     */
    data class ChangeCardDataWithAuth(
        @field:SerializedName("changeCardWithAuth")
        val changeCardWithAuth: ChangeCard?
    )
}
