/*
 * Gson-parsed reply to a card session request. Every field is nullable and starts as null, except
 * supportedBins, which starts as an empty array unless the payload sets it.
 */
package sg.com.brilalor.spservices.model.payment

import com.google.gson.annotations.SerializedName

class CardSessionResponseModel {
    @field:SerializedName("correlation_id")
    var correlationId: String? = null

    @field:SerializedName("gateway_code")
    var gatewayCode: String? = null

    @field:SerializedName("merchant_id")
    var merchantId: String? = null

    @field:SerializedName("session_id")
    var sessionId: String? = null

    @field:SerializedName("message")
    var message: String? = null

    @field:SerializedName("url")
    var url: String? = null

    @field:SerializedName("supported_bins")
    var supportedBins: Array<String>? = arrayOf()
}
