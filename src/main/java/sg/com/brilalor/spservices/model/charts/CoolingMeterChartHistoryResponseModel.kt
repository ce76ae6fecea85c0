/*
 * Gson model of one history window: its start and end strings plus the data points inside it.
 */
package sg.com.brilalor.spservices.model.charts

import com.google.gson.annotations.SerializedName

data class CoolingMeterChartHistoryResponseModel(
    @SerializedName("start")
    val start: String = "",
    @SerializedName("end")
    val end: String = "",
    @SerializedName("data")
    val data: List<CoolingMeterChartHistoryDataResponseModel> = arrayListOf()
)
