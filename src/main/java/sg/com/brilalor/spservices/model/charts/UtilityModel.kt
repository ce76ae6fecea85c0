package sg.com.brilalor.spservices.model.charts

import com.google.gson.annotations.SerializedName as b_2

class UtilityModel {
    @JvmField
    @b_2("average_consumption")
    var averageConsumption: Double? = null

    @b_2("comparison_message")
    var comparisonMessage: String? = null

    @b_2("comparison_message_type")
    var comparisonMessageType: String? = null

    @b_2("comparison_type")
    var comparisonType: String? = null

    @b_2("data")
    var data: List<UtilityHistoryResponseModel>? = null
}
