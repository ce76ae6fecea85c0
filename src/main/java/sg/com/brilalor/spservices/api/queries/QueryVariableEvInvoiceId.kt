package sg.com.brilalor.spservices.api.queries

import com.google.gson.annotations.SerializedName

/**
 * Query variable for an EV invoice id.
 */
data class QueryVariableEvInvoiceId(
        @SerializedName("invoiceId")
        val invoiceId: String
) : QueryVariables
