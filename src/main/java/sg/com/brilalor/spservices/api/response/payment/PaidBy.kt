/*
 * Gson model wrapping a single nullable iam_id string.
 */
package sg.com.brilalor.spservices.api.response.payment

import com.google.gson.annotations.SerializedName

data class PaidBy(
    @field:SerializedName("iam_id")
    val iamId: String?
)
