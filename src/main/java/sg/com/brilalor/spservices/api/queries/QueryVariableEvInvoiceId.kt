package sg.com.brilalor.spservices.api.queries

import hi.JsonFieldName

/**
 * Query variable for an EV invoice id.
 */
data class QueryVariableEvInvoiceId(
        @JsonFieldName("invoiceId")
        val invoiceId: String
) : QueryVariables
