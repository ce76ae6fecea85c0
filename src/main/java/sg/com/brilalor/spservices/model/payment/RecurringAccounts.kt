package sg.com.brilalor.spservices.model.payment

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every field is nullable, so an entry may lack its id, card id or account number.
 */
data class RecurringAccounts(
    @JsonFieldName("id") val id: String?,
    @JsonFieldName("card_external_id") val cardExternalId: String?,
    @JsonFieldName("account_number") val accountNumber: String?
)
