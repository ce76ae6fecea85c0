/*
 * Holds one optional GreenAccountV2.Tier, read by Gson from the JSON key "node".
 */
package sg.com.brilalor.spservices.api.response

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.model.community.GreenAccountV2

data class TierNodeV2(
    @SerializedName("node")
    val node: GreenAccountV2.Tier?
)
