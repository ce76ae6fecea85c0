package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName

/**
 * One page of the charging and payment history (newest first); data is null when built without a
 * body.
 */
data class EvChargeHistoryResponseV2(
    @SerializedName("data")
    val data: List<ChargeHistoryV2>? = null
)
