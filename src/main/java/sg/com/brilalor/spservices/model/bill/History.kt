/*
 * Maps the nullable "bills" and "transactions" JSON lists of a response through Gson.
 */
package sg.com.brilalor.spservices.model.bill

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.api.response.payment.Transaction

class History(

    @SerializedName("bills")
    val bills: List<Bill>?,

    @SerializedName("transactions")
    val transactions: List<Transaction>?
)
