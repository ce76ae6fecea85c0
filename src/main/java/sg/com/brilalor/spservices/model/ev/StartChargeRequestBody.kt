package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName as b_2

/**
 * evseUid and cardToken are required and non-null. Merchant and voucher fields are optional and
 * default to null.
 */
data class StartChargeRequestBody(
    /* The EV ID to interact with. */
    @b_2("evse_uid") val evseUid: String,
    /* Card token used for the payment. */
    @b_2("card_token") val cardToken: String,
    /* The merchant ID to be used for the transaction. */
    @b_2("merchant_id") val merchantId:String? = null,
    /* Voucher id. */
    @b_2("voucher_id") val voucherId:String? = null,
    /* Voucher code. */
    @b_2("voucher_code") val voucherCode:String? = null
)
