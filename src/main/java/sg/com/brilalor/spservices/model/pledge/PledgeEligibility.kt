package sg.com.brilalor.spservices.model.pledge

import hi.b_2

/**
 * Both fields are non-null without defaults; premises can still be an empty list.
 */
data class PledgeEligibility(
    @b_2("pledged") val pledged: Boolean,
    @b_2("premises") val premises: List<PledgeEligibilityDetail>
)
