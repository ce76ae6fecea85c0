package sg.com.brilalor.spservices.api.response

import com.google.gson.annotations.SerializedName as b_2
import sg.com.brilalor.spservices.model.community.GreenAccountV2

/**
 * Wraps a single tier. The node may be null, so callers must handle a missing tier.
 */
data class TierNodeV2(
    @b_2("node")
    val node: GreenAccountV2.Tier?
)
