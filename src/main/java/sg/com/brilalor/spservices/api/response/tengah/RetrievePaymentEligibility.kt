package sg.com.brilalor.spservices.api.response.tengah

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as b_2
import kotlinx.parcelize.Parcelize

/**
 * Parcelable through kotlinx.parcelize, so it can be passed in a Bundle or Intent; every
 * constructor property is written to the parcel.
 */
@Parcelize
data class RetrievePaymentEligibility(
    @b_2("orderId")
    val orderId: String,
    @b_2("postal")
    val postal: String,
    @b_2("block")
    val block: String,
    @b_2("floor")
    val floor: String,
    @b_2("unit")
    val unit: String,
    @b_2("amount")
    val amount: Long,
    @b_2("amountGST")
    val amountGST: Long,
    @b_2("amountPayable")
    val amountPayable: Long,
    @b_2("gst")
    val gst: Int,
    @b_2("numFCU")
    val numFCU: Int
) : Parcelable
