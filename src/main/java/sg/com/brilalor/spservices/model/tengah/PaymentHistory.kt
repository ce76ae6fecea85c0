package sg.com.brilalor.spservices.model.tengah

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as b_2
import kotlinx.parcelize.Parcelize

/**
 * Model of a payment history entry
 */
@Parcelize
data class PaymentHistory(
    @b_2("date") val date: String,
    @b_2("contractId") val contractId: String,
    @b_2("customerName") val customerName: String,
    @b_2("paidVia") val paidVia: String,
    @b_2("referenceID") val referenceID: String,
    @b_2("receiptNo") val receiptNo: String,
    @b_2("block") val block: String? = null,
    @b_2("floor") val floor: String? = null,
    @b_2("unit") val unit: String? = null,
    @b_2("postal") val postal: String? = null,
    @b_2("street") val street: String? = null,
    @b_2("amount") val amount: String,
    @b_2("amountGst") val amountGst: String,
    @b_2("amountPayable") val amountPayable: String,
    @b_2("numFcu") val numFcu: String,
    @b_2("gst") val gst: String,
    @b_2("paymentType") val paymentType: String,
    @b_2("productName") val productName: String
) : Parcelable
