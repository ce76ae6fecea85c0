/*
 * Holds a claimed count and an update time string, each nullable when absent.
 */
package sg.com.brilalor.spservices.api.response

import com.google.gson.annotations.SerializedName

data class Stats(
    @SerializedName("claimed_number")
    val claimedNumber: Int?,

    @SerializedName("updated_at")
    val updatedAt: String?
)
