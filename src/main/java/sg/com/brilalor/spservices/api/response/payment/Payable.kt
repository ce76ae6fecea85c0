package sg.com.brilalor.spservices.api.response.payment

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is nullable, so callers must handle null for any of them, including amount.
 */
data class Payable(
    @field:b_2("account_number") val accountNumber: String?,
    @field:b_2("amount") val amount: Int?,
    @field:b_2("currency") val currency: String?,
    @field:b_2("giro_enabled") val giroEnabled: Boolean?,
    @field:b_2("is_owner") val isOwner: Boolean?,
    @field:b_2("premises_id") val premisesId: String?,
    @field:b_2("recurring_enabled") val recurringEnabled: Boolean?,
    @field:b_2("system") val system: String?
)
