package sg.com.brilalor.spservices.model.charts

import com.google.gson.annotations.SerializedName as b_2

/**
 * These averages default to 0.0 and are never null, unlike UtilityModel.averageConsumption.
 */
class UtilityPeerResponseModel {
    @b_2("average")
    var average: Double = 0.0

    @b_2("efficient")
    var efficient: Double = 0.0
}
