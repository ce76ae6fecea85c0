/*
 * Gson model wrapping the "provided" JSON object, left null when absent.
 */
package sg.com.brilalor.spservices.model.payment

import com.google.gson.annotations.SerializedName

class SourceOfFundsModel {
    @field:SerializedName("provided")
    var provided: ProvidedModel? = null
}
