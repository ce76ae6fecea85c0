package sg.com.brilalor.spservices.model.charts

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Both fields are nullable, so callers must handle an absent time or consumption.
 */
data class CoolingMeterChartHistoryDataResponseModel(
    @JsonFieldName(value = "time")
    val time: String?,
    @JsonFieldName(value = "consumption")
    val consumption: Float?
)
