package sg.com.brilalor.spservices.model.payment

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both fields default to null and are mutable, so an instance can be filled in after construction.
 */
class ValidateCardDetailsRequestModel {
    @b_2("apiOperation")
    var apiOperation: String? = null
    @b_2("sourceOfFunds")
    var sourceOfFunds: SourceOfFundsModel? = null
}
