/*
 * Gson reads the response body into data and a nullable errors list to satisfy QueryResponse,
 * while data nests CreateOrderV2, which maps the createOrderWithAuth field to a RecOrder.
 */
package sg.com.brilalor.spservices.api.response

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse
import sg.com.brilalor.spservices.api.response.mgc.RecOrder

data class CreateOrderResponseV2(
        @SerializedName("data") override val data: CreateOrderV2,
        @SerializedName("errors") override val errors: List<QueryError>?
) : QueryResponse<CreateOrderResponseV2.CreateOrderV2> {
    data class CreateOrderV2(
            @SerializedName("createOrderWithAuth") val recOrder: RecOrder
    )
}
