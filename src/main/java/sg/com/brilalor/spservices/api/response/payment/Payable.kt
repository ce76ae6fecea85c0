/*
 * Holds one payable entry that Gson parses from JSON, mapping each snake_case key to a property;
 * every property is nullable, so a key missing from the payload leaves it null.
 */
package sg.com.brilalor.spservices.api.response.payment

import com.google.gson.annotations.SerializedName

data class Payable(
    @field:SerializedName("account_number") val accountNumber: String?,
    @field:SerializedName("amount") val amount: Int?,
    @field:SerializedName("currency") val currency: String?,
    @field:SerializedName("giro_enabled") val giroEnabled: Boolean?,
    @field:SerializedName("is_owner") val isOwner: Boolean?,
    @field:SerializedName("premises_id") val premisesId: String?,
    @field:SerializedName("recurring_enabled") val recurringEnabled: Boolean?,
    @field:SerializedName("system") val system: String?
)
