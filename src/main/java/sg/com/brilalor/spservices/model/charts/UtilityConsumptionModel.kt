/*
 * Gson fills the current and previous consumption figures, which stay 0.0 when their keys are
 * absent.
 */
package sg.com.brilalor.spservices.model.charts

import com.google.gson.annotations.SerializedName

class UtilityConsumptionModel {
    @SerializedName("current")
    var current: Double = 0.0

    @SerializedName("previous")
    var previous: Double = 0.0
}
