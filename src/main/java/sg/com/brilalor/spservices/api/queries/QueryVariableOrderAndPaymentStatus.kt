package sg.com.brilalor.spservices.api.queries

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * orderStatus is annotated "status", not "orderStatus"; either list may be empty.
 */
data class QueryVariableOrderAndPaymentStatus(
    @JsonFieldName("status")
    val orderStatus: List<String>,
    @JsonFieldName("paymentStatus")
    val paymentStatus: List<String>
) : QueryVariables
