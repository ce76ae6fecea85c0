package sg.com.brilalor.spservices.model.pledge

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both fields are non-null without defaults; premises can still be an empty list.
 */
data class PledgeEligibility(
    @b_2("pledged") val pledged: Boolean,
    @b_2("premises") val premises: List<PledgeEligibilityDetail>
)
