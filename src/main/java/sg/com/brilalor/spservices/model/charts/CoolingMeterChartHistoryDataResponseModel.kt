/*
 * One Gson-mapped chart point: a time string and consumption value, both nullable.
 */
package sg.com.brilalor.spservices.model.charts

import com.google.gson.annotations.SerializedName

data class CoolingMeterChartHistoryDataResponseModel(
    @SerializedName(value = "time")
    val time: String?,
    @SerializedName(value = "consumption")
    val consumption: Float?
)
