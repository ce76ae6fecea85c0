package sg.com.brilalor.spservices.api.response.payment

import com.google.gson.annotations.SerializedName as b_2

/**
 * bill and transaction are both nullable, and type is a plain string rather than an enum.
 */
data class History(
    @field:b_2("bill")
    val bill: Bill?,
    @field:b_2("created_at")
    val createdAt: String?,
    @field:b_2("transaction")
    val transaction: Transaction?,
    @field:b_2("type")
    val type: String?
)
