/*
 * Gson request body that sends an optional list of card external IDs.
 */
package sg.com.brilalor.spservices.model.payment

import com.google.gson.annotations.SerializedName

data class RecurringAccountListRequest(
    @SerializedName("card_external_ids") val cardExternalId: List<String>? = null
)
