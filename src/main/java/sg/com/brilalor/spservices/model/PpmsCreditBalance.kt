package sg.com.brilalor.spservices.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both fields stay as strings. Nothing here parses the amount or the timestamp, so any format
 * passes through unchanged.
 */
data class PpmsCreditBalance(
    @b_2("amount") val amount: String,
    @b_2("updated_at") val updatedAt: String
)
