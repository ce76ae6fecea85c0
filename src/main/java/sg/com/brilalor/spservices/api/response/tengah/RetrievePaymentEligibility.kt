/*
 * Holds one payment eligibility record read by Gson, with each JSON key matching its property
 * name. It can be passed between Android components as a Parcelable.
 */
package sg.com.brilalor.spservices.api.response.tengah

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class RetrievePaymentEligibility(
    @SerializedName("orderId")
    val orderId: String,
    @SerializedName("postal")
    val postal: String,
    @SerializedName("block")
    val block: String,
    @SerializedName("floor")
    val floor: String,
    @SerializedName("unit")
    val unit: String,
    @SerializedName("amount")
    val amount: Long,
    @SerializedName("amountGST")
    val amountGST: Long,
    @SerializedName("amountPayable")
    val amountPayable: Long,
    @SerializedName("gst")
    val gst: Int,
    @SerializedName("numFCU")
    val numFCU: Int
) : Parcelable
