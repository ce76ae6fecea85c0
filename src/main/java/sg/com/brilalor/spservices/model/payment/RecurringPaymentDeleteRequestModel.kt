/*
 * Request body that Gson serializes as an object with one ids array.
 */
package sg.com.brilalor.spservices.model.payment

import com.google.gson.annotations.SerializedName

data class RecurringPaymentDeleteRequestModel(
    @SerializedName("ids") val ids: List<String>
)
