/*
 * Wraps the history list of a utilities history response; the list may be null.
 */
package sg.com.brilalor.spservices.api.response.payment

import com.google.gson.annotations.SerializedName

data class UtilitiesHistoryResponse(
    @field:SerializedName("history") val history: List<History>?
)
