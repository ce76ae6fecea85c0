package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * One page of the charging and payment history (newest first); data is null when built without a
 * body.
 */
data class EvChargeHistoryResponseV2(
    @JsonFieldName("data")
    val data: List<ChargeHistoryV2>? = null
)
