package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName

/**
 * evseUid and cardToken are required and non-null. Merchant and voucher fields are optional and
 * default to null.
 */
data class StartChargeRequestBody(
    /* The EV ID to interact with. */
    @SerializedName("evse_uid") val evseUid: String,
    /* Card token used for the payment. */
    @SerializedName("card_token") val cardToken: String,
    /* The merchant ID to be used for the transaction. */
    @SerializedName("merchant_id") val merchantId:String? = null,
    /* Voucher id. */
    @SerializedName("voucher_id") val voucherId:String? = null,
    /* Voucher code. */
    @SerializedName("voucher_code") val voucherCode:String? = null
)
