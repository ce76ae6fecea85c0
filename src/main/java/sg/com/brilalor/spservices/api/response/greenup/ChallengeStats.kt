/*
 * Gson-parsed challenge figures: an id with total and completed counts; any missing key leaves
 * that field null.
 */
package sg.com.brilalor.spservices.api.response.greenup

import com.google.gson.annotations.SerializedName

data class ChallengeStats(
    @field:SerializedName("id")
    val id: String?,

    @field:SerializedName("total")
    val total: Int?,

    @field:SerializedName("completed")
    val completed: Int?
)
