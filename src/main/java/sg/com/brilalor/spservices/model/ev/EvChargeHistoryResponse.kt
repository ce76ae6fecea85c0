/*
 * Gson wrapper for a charge history list, which stays null when the data key is absent.
 */
package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName

data class EvChargeHistoryResponse(
    @SerializedName("data")
    val data: List<ChargeHistory>? = null
)
