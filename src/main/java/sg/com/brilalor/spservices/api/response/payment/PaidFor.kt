package sg.com.brilalor.spservices.api.response.payment

import com.google.gson.annotations.SerializedName as b_2

/**
 * Same single iam_id field as PaidBy; as separate types, the two cannot be passed in each other's
 * place.
 */
data class PaidFor(
        @field:b_2("iam_id")
        val iamId: String?
)
