package sg.com.brilalor.spservices.model.charts

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both values start at 0.0, so a value never set reads as zero, not null.
 */
class UtilityConsumptionModel {
    @b_2("current")
    var current: Double = 0.0

    @b_2("previous")
    var previous: Double = 0.0
}
