package sg.com.brilalor.spservices.model.charts

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field starts null, so callers must null-check consumption and peerComparison before
 * reading them.
 */
class UtilityHistoryResponseModel {
    @b_2("consumption")
    var consumption: UtilityConsumptionModel? = null

    @b_2("peer_comparison")
    var peerComparison: UtilityPeerResponseModel? = null

    @b_2("period")
    var period: String? = null

    @b_2("status")
    var status: String? = null

    @b_2("unit")
    var unit: String? = null
}
