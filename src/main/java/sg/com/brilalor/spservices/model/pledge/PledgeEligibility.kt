/*
 * Pairs a non-null pledged flag with a non-null list of PledgeEligibilityDetail entries.
 */
package sg.com.brilalor.spservices.model.pledge

import com.google.gson.annotations.SerializedName

data class PledgeEligibility(
    @SerializedName("pledged") val pledged: Boolean,
    @SerializedName("premises") val premises: List<PledgeEligibilityDetail>
)
