package sg.com.brilalor.spservices.api.request

import com.google.gson.annotations.SerializedName

/** A prepaid (PPMS) top-up: the premise and the amount in whole dollars. */
class PpmsTopupRequestBody(
    @SerializedName("premise_id")
    val premiseId: String,
    @SerializedName("amount")
    val amount: String
)
