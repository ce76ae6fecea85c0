package sg.com.brilalor.spservices.model.payment

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * The property name is singular, but it holds a list of ids sent under card_external_ids.
 */
data class RecurringAccountListRequest(
    @JsonFieldName("card_external_ids") val cardExternalId: List<String>? = null
)
