/*
 * Gson fills this response from JSON; each field is nullable and stays null when its key is
 * missing, including the nested session.
 */
package sg.com.brilalor.spservices.model.payment

import com.google.gson.annotations.SerializedName

class ValidateCardDetailsResponseModel {
    @SerializedName("merchant")
    var merchant: String? = null
    @SerializedName("merchant_id")
    var merchantId: String? = null
    @SerializedName("session")
    var session: ValidateCardDetailsSession? = null
    @SerializedName("sourceOfFunds")
    var sourceOfFunds: SourceOfFundsModel? = null
    @SerializedName("version")
    var version: String? = null
}
