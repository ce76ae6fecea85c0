/*
 * Request body for a reading submission, sending account and meter number pairs as objects in
 * "account_meters".
 */
package sg.com.brilalor.spservices.model.meterreading

import com.google.gson.annotations.SerializedName

/**
 * POJO class containing fields for submitting reading
 */
data class ElecReadingRequestModel(
    @field:SerializedName("account_meters")
    val accountMeters: List<AccountMeter>
) {
    /**
     * Both numbers are non-null strings, so every pair carries both values.
     */
    data class AccountMeter(
        @field:SerializedName("account_number")
        val accountNumber: String,
        @field:SerializedName("meter_number")
        val meterNumber: String
    )
}
