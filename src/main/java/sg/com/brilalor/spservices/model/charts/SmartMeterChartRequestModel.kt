/*
 * Builds a chart request for a premise, turning grouping and utility enums into the strings Gson
 * serialises, with value equality over every sent field.
 */
package sg.com.brilalor.spservices.model.charts

import com.google.gson.annotations.SerializedName
import java.util.Objects

class SmartMeterChartRequestModel(
    @SerializedName("premise_id")
    val premiseId: String,
    @SerializedName("start")
    val start: String,
    @SerializedName("end")
    val end: String,
    grouping: ChartCategory.UtilityMeterGrouping?,
    type: ChartCategory.UtilityType?
) {
    /**
     * Each grouping sends the wider period it spans: HOURLY sends "day" and DAILY sends "month";
     * null or any other value sends an empty string.
     */
    @SerializedName("grouped_by")
    var groupedBy: String? = when (grouping) {
        ChartCategory.UtilityMeterGrouping.HOURLY -> "day"
        ChartCategory.UtilityMeterGrouping.DAILY -> "month"
        ChartCategory.UtilityMeterGrouping.YEAR -> "year"
        else -> ""
    }

    /**
     * A null or unmatched utility type also sends an empty string.
     */
    @SerializedName("utility_type")
    var utilityType: String? = when (type) {
        ChartCategory.UtilityType.ELECTRIC -> "electric"
        ChartCategory.UtilityType.GAS -> "gas"
        ChartCategory.UtilityType.WATER -> "water"
        else -> ""
    }

    // Equality considers every field sent: premiseId, utilityType, start, end and groupedBy.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires an exact class match, so subclasses never compare equal.
        if (other == null || javaClass != other.javaClass) return false
        val otherModel = other as SmartMeterChartRequestModel
        return premiseId == otherModel.premiseId &&
                utilityType == otherModel.utilityType &&
                start == otherModel.start &&
                end == otherModel.end &&
                groupedBy == otherModel.groupedBy
    }

    /**
     * Hashes one concatenated string, so equal requests hash alike; start "1" with end "23" joins
     * the same as start "12" with end "3".
     */
    override fun hashCode(): Int {
        return Objects.hashCode(premiseId + utilityType + start + end + groupedBy)
    }
}
