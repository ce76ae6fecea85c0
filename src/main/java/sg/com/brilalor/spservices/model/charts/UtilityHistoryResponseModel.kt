/*
 * One history entry from a utility response, as Gson fills it from JSON: consumption, peer
 * comparison, period, status and unit, each left null when its key is absent.
 */
package sg.com.brilalor.spservices.model.charts

import com.google.gson.annotations.SerializedName

class UtilityHistoryResponseModel {
    @SerializedName("consumption")
    var consumption: UtilityConsumptionModel? = null

    @SerializedName("peer_comparison")
    var peerComparison: UtilityPeerResponseModel? = null

    @SerializedName("period")
    var period: String? = null

    @SerializedName("status")
    var status: String? = null

    @SerializedName("unit")
    var unit: String? = null
}
