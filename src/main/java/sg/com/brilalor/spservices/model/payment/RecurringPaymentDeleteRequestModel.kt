package sg.com.brilalor.spservices.model.payment

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * ids cannot be null but may be empty; nothing here rejects an empty list.
 */
data class RecurringPaymentDeleteRequestModel(
    @JsonFieldName("ids") val ids: List<String>
)
