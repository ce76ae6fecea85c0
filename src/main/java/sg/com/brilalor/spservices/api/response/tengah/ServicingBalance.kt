/*
 * Holds one balance amount with its start and end dates, kept as raw JSON strings.
 */
package sg.com.brilalor.spservices.api.response.tengah

import com.google.gson.annotations.SerializedName

data class ServicingBalance(
        @SerializedName("balance") val balance: Int,
        @SerializedName("startDate") val startDate: String,
        @SerializedName("endDate") val endDate: String
)
