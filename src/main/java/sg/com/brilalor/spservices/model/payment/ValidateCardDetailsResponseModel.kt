package sg.com.brilalor.spservices.model.payment

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field defaults to null, and a field stays null unless set, so readers must null-check each
 * one.
 */
class ValidateCardDetailsResponseModel {
    @b_2("merchant")
    var merchant: String? = null
    @b_2("merchant_id")
    var merchantId: String? = null
    @b_2("session")
    var session: ValidateCardDetailsSession? = null
    @b_2("sourceOfFunds")
    var sourceOfFunds: SourceOfFundsModel? = null
    @b_2("version")
    var version: String? = null
}
