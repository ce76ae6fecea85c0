package sg.com.brilalor.spservices.api.response.payment

import com.google.gson.annotations.SerializedName as b_2

/**
 * The history list itself may be null, which is distinct from an empty list.
 */
data class UtilitiesHistoryResponse(
    @field:b_2("history") val history: List<History>?
)
