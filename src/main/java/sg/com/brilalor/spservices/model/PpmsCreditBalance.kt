/*
 * Pairs a credit amount with its update time, both kept as the raw JSON strings.
 */
package sg.com.brilalor.spservices.model

import com.google.gson.annotations.SerializedName

data class PpmsCreditBalance(
    @SerializedName("amount") val amount: String,
    @SerializedName("updated_at") val updatedAt: String
)
