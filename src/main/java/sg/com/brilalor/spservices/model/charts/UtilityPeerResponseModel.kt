/*
 * Average and efficient peer figures, parsed by Gson and defaulting to 0.0.
 */
package sg.com.brilalor.spservices.model.charts

import com.google.gson.annotations.SerializedName

class UtilityPeerResponseModel {
    @SerializedName("average")
    var average: Double = 0.0

    @SerializedName("efficient")
    var efficient: Double = 0.0
}
