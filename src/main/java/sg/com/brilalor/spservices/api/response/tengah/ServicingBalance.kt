package sg.com.brilalor.spservices.api.response.tengah

import com.google.gson.annotations.SerializedName as b_2

/**
 * Dates stay as the raw strings received; nothing here parses or checks their format.
 */
data class ServicingBalance(
        @b_2("balance") val balance: Int,
        @b_2("startDate") val startDate: String,
        @b_2("endDate") val endDate: String
)
