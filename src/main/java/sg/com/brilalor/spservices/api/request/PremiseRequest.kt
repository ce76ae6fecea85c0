package sg.com.brilalor.spservices.api.request

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is nullable, so a premise can be sent with any part unset.
 */
data class PremiseRequest(
    @field:b_2("id")
    val id: String?,

    @field:b_2("type")
    val type: String?,

    @field:b_2("address")
    val address: String?
)
