package sg.com.brilalor.spservices.api.response

import com.google.gson.annotations.SerializedName as JsonFieldName
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse
import sg.com.brilalor.spservices.api.response.mgc.RecOrder

/**
 * data is declared non-null, while errors may be null.
 */
data class CreateOrderResponseV2(
        @JsonFieldName("data") override val data: CreateOrderV2,
        @JsonFieldName("errors") override val errors: List<QueryError>?
) : QueryResponse<CreateOrderResponseV2.CreateOrderV2> {
    /**
     * Payload under data; the createOrderWithAuth field maps to recOrder.
     */
    data class CreateOrderV2(
            @JsonFieldName("createOrderWithAuth") val recOrder: RecOrder
    )
}
