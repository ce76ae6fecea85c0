package sg.com.brilalor.spservices.api.response.greenup

import com.google.gson.annotations.SerializedName as b_2

/**
 * No defaults, so all three are passed; nothing ties completed to total.
 */
data class ChallengeStats(
    @field:b_2("id")
    val id: String?,

    @field:b_2("total")
    val total: Int?,

    @field:b_2("completed")
    val completed: Int?
)
