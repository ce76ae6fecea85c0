/*
 * Wraps the payables list from a response and tests whether a single payable carries a positive
 * amount.
 */
package sg.com.brilalor.spservices.api.response.payment

import com.google.gson.annotations.SerializedName

data class PayablesV3(
    @field:SerializedName("payables") val payables: List<Payable>?
)

/**
 * A null amount counts as 0, so it gives false, as do 0 and negatives; 5 gives true.
 */
fun Payable.isValid() = (amount ?: 0) > 0
