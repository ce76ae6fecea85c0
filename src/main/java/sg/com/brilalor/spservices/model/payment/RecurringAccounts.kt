/*
 * Gson-mapped recurring account record, where absent JSON keys leave fields null.
 */
package sg.com.brilalor.spservices.model.payment

import com.google.gson.annotations.SerializedName

data class RecurringAccounts(
    @SerializedName("id") val id: String?,
    @SerializedName("card_external_id") val cardExternalId: String?,
    @SerializedName("account_number") val accountNumber: String?
)
