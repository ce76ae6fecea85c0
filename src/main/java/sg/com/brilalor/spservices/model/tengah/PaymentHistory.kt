package sg.com.brilalor.spservices.model.tengah

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Model of a payment history entry
 */
@Parcelize
data class PaymentHistory(
    @SerializedName("date") val date: String,
    @SerializedName("contractId") val contractId: String,
    @SerializedName("customerName") val customerName: String,
    @SerializedName("paidVia") val paidVia: String,
    @SerializedName("referenceID") val referenceID: String,
    @SerializedName("receiptNo") val receiptNo: String,
    @SerializedName("block") val block: String? = null,
    @SerializedName("floor") val floor: String? = null,
    @SerializedName("unit") val unit: String? = null,
    @SerializedName("postal") val postal: String? = null,
    @SerializedName("street") val street: String? = null,
    @SerializedName("amount") val amount: String,
    @SerializedName("amountGst") val amountGst: String,
    @SerializedName("amountPayable") val amountPayable: String,
    @SerializedName("numFcu") val numFcu: String,
    @SerializedName("gst") val gst: String,
    @SerializedName("paymentType") val paymentType: String,
    @SerializedName("productName") val productName: String
) : Parcelable
