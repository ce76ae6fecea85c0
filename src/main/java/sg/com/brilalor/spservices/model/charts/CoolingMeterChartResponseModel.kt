/*
 * Gson model of a chart response: unit, grouping, history windows and previous/next flags, all
 * nullable; unit and history stay reassignable.
 */
package sg.com.brilalor.spservices.model.charts

import com.google.gson.annotations.SerializedName

data class CoolingMeterChartResponseModel(
    @SerializedName(value = "unit") var unit: String?,
    @SerializedName(value = "grouped_by") val groupedBy: String?,
    @SerializedName(value = "history") var history: List<CoolingMeterChartHistoryResponseModel>?,
    @SerializedName(value = "has_prev") val hasPrev: Boolean?,
    @SerializedName(value = "has_next") val hasNext: Boolean?
)
