/*
 * Gson model of one payment history entry, pairing an optional Bill and Transaction with a
 * creation time and a type string.
 */
package sg.com.brilalor.spservices.api.response.payment

import com.google.gson.annotations.SerializedName

data class History(
    @field:SerializedName("bill")
    val bill: Bill?,
    @field:SerializedName("created_at")
    val createdAt: String?,
    @field:SerializedName("transaction")
    val transaction: Transaction?,
    @field:SerializedName("type")
    val type: String?
)
