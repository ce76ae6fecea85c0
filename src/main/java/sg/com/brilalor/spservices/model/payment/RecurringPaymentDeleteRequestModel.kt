package sg.com.brilalor.spservices.model.payment

import hi.JsonFieldName

/**
 * ids cannot be null but may be empty; nothing here rejects an empty list.
 */
data class RecurringPaymentDeleteRequestModel(
    @JsonFieldName("ids") val ids: List<String>
)
