package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName as b_2

/**
 * Defaults to null rather than an empty list when built without data.
 */
data class EvChargeHistoryResponse(
    @b_2("data")
    val data: List<ChargeHistory>? = null
)
