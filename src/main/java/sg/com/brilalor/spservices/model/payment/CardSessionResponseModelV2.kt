/*
 * Mutable Gson model of a card session response: a merchant id, a session id and a URL, all
 * nullable.
 */
package sg.com.brilalor.spservices.model.payment

import com.google.gson.annotations.SerializedName

class CardSessionResponseModelV2 {
    @SerializedName("merchant_id")
    var merchantId: String? = null

    @SerializedName("session_id")
    var sessionId: String? = null

    @SerializedName("url")
    var url: String? = null
}
