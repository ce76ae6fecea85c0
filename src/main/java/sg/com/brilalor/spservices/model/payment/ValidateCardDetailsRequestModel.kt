/*
 * Request body that Gson serializes, made of an API operation name and a source of funds.
 */
package sg.com.brilalor.spservices.model.payment

import com.google.gson.annotations.SerializedName

class ValidateCardDetailsRequestModel {
    @SerializedName("apiOperation")
    var apiOperation: String? = null
    @SerializedName("sourceOfFunds")
    var sourceOfFunds: SourceOfFundsModel? = null
}
