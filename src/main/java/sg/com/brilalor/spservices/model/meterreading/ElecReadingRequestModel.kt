package sg.com.brilalor.spservices.model.meterreading

import com.google.gson.annotations.SerializedName as b_2

/**
 * POJO class containing fields for submitting reading
 */
data class ElecReadingRequestModel(
    @field:b_2("account_meters")
    val accountMeters: List<AccountMeter>
) {
    /**
     * Each entry pairs one account number with one meter number, and neither may be null.
     */
    data class AccountMeter(
        @field:b_2("account_number")
        val accountNumber: String,
        @field:b_2("meter_number")
        val meterNumber: String
    )
}
