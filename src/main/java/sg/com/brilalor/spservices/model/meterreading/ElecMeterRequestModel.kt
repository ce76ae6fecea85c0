package sg.com.brilalor.spservices.model.meterreading

import com.google.gson.annotations.SerializedName as b_2

/**
 * One request carries a list of account numbers under the plural key account_numbers.
 */
data class ElecMeterRequestModel(
    @field:b_2("account_numbers")
    val accountNumber: List<String>
)
