package sg.com.brilalor.spservices.model.payment

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field may be null. supportedBins starts as an empty array.
 */
class CardSessionResponseModel {
    @field:b_2("correlation_id")
    var correlationId: String? = null

    @field:b_2("gateway_code")
    var gatewayCode: String? = null

    @field:b_2("merchant_id")
    var merchantId: String? = null

    @field:b_2("session_id")
    var sessionId: String? = null

    @field:b_2("message")
    var message: String? = null

    @field:b_2("url")
    var url: String? = null

    @field:b_2("supported_bins")
    var supportedBins: Array<String>? = arrayOf()
}
