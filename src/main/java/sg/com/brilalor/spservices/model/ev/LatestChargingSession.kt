/*
 * Wraps one ChargingSession under the JSON key data, which is null when absent.
 */
package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName

data class LatestChargingSession(
    @SerializedName("data")
    val data: ChargingSession? = null
)
