package sg.com.brilalor.spservices.model.payment

import com.google.gson.annotations.SerializedName as b_2

/**
 * Mutable with null defaults, so any field can stay unset.
 */
class CardSessionResponseModelV2 {
    @b_2("merchant_id")
    var merchantId: String? = null

    @b_2("session_id")
    var sessionId: String? = null

    @b_2("url")
    var url: String? = null
}
