/*
 * Gson model of a query reply for orders: data and errors fill the QueryResponse contract, and the
 * orders list sits one level down inside MyRecOrder.
 */
package sg.com.brilalor.spservices.api.response

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse
import sg.com.brilalor.spservices.model.rec.RecOrders

data class RecOrdersResponse(
    @SerializedName("data") override val data: MyRecOrder,
    @SerializedName("errors") override val errors: List<QueryError>?
) : QueryResponse<RecOrdersResponse.MyRecOrder> {
    /**
     * The list is null when getOrders is absent from the reply.
     */
    data class MyRecOrder(
        @SerializedName("getOrders") val getOrders: List<RecOrders>?
    )
}
