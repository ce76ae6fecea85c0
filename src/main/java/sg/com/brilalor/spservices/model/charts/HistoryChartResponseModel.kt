package sg.com.brilalor.spservices.model.charts

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every field is nullable, so callers must handle a missing elec, gas or water block.
 */
data class HistoryChartResponseModel(
    @field:JsonFieldName("server_time") val serverTime: String?,
    @field:JsonFieldName("premise_type") val premiseType: String?,
    @field:JsonFieldName("elec") val elec: UtilityModel?,
    @field:JsonFieldName("gas") val gas: UtilityModel?,
    @field:JsonFieldName("water") val water: UtilityModel?
)
