package sg.com.brilalor.spservices.api.response.payment

import com.google.gson.annotations.SerializedName as b_2

/**
 * Holds only iam_id, the same shape as PaidFor, but as a distinct type.
 */
data class PaidBy(
    @field:b_2("iam_id")
    val iamId: String?
)
