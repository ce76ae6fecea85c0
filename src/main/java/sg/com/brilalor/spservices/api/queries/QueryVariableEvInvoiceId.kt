package sg.com.brilalor.spservices.api.queries

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Query variable for an EV invoice id.
 */
data class QueryVariableEvInvoiceId(
        @JsonFieldName("invoiceId")
        val invoiceId: String
) : QueryVariables
