/*
 * Request body that sends the account numbers as the JSON list "account_numbers".
 */
package sg.com.brilalor.spservices.model.meterreading

import com.google.gson.annotations.SerializedName

data class ElecMeterRequestModel(
    @field:SerializedName("account_numbers")
    val accountNumber: List<String>
)
