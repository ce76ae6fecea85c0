package sg.com.brilalor.spservices.model.charts

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every field is nullable; unit and history are var and can be reassigned after construction.
 */
data class CoolingMeterChartResponseModel(
    @JsonFieldName(value = "unit") var unit: String?,
    @JsonFieldName(value = "grouped_by") val groupedBy: String?,
    @JsonFieldName(value = "history") var history: List<CoolingMeterChartHistoryResponseModel>?,
    @JsonFieldName(value = "has_prev") val hasPrev: Boolean?,
    @JsonFieldName(value = "has_next") val hasNext: Boolean?
)
