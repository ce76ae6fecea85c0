package sg.com.brilalor.spservices.model.charts

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Without arguments this has empty start and end strings and an empty data list.
 */
data class CoolingMeterChartHistoryResponseModel(
    @JsonFieldName("start")
    val start: String = "",
    @JsonFieldName("end")
    val end: String = "",
    @JsonFieldName("data")
    val data: List<CoolingMeterChartHistoryDataResponseModel> = arrayListOf()
)
