/*
 * Response holding server time, premise type and optional per-utility data, mapped by Gson through
 * the serialized names; every field is nullable, so JSON keys that are missing come back as null.
 */
package sg.com.brilalor.spservices.model.charts

import com.google.gson.annotations.SerializedName

data class HistoryChartResponseModel(
    @field:SerializedName("server_time") val serverTime: String?,
    @field:SerializedName("premise_type") val premiseType: String?,
    @field:SerializedName("elec") val elec: UtilityModel?,
    @field:SerializedName("gas") val gas: UtilityModel?,
    @field:SerializedName("water") val water: UtilityModel?
)
