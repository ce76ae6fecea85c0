package sg.com.brilalor.spservices.model.bill

import com.google.gson.annotations.SerializedName as JsonFieldName
import sg.com.brilalor.spservices.api.response.payment.Transaction

/**
 * Either list may be null, so check before iterating bills or transactions.
 */
class History(

    @JsonFieldName("bills")
    val bills: List<Bill>?,

    @JsonFieldName("transactions")
    val transactions: List<Transaction>?
)
