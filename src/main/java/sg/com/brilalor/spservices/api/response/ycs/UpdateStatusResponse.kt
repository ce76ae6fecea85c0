package sg.com.brilalor.spservices.api.response.ycs

import com.google.gson.annotations.SerializedName as b_2

/**
 * Pairs a numeric id with its status, which is kept as a plain string.
 */
data class UpdateStatusResponse(
    @b_2("id")
    val id: Int,
    @b_2("status")
    val status: String
)
