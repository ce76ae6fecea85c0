/*
 * The utility comparison payload: Gson fills the average, the comparison message fields and the
 * list of history entries, leaving each null when its key is absent.
 */
package sg.com.brilalor.spservices.model.charts

import com.google.gson.annotations.SerializedName

class UtilityModel {
    @JvmField
    @SerializedName("average_consumption")
    var averageConsumption: Double? = null

    @SerializedName("comparison_message")
    var comparisonMessage: String? = null

    @SerializedName("comparison_message_type")
    var comparisonMessageType: String? = null

    @SerializedName("comparison_type")
    var comparisonType: String? = null

    @SerializedName("data")
    var data: List<UtilityHistoryResponseModel>? = null
}
