/*
 * Builds the "premise_changed" tracking event from a premise's accounts, contestable details and
 * meter types. A null premise gives an event with an empty property map rather than null.
 */
package app.analytics

import app.utility.hasCoolingAndSharedOwner
import sg.com.brilalor.spservices.model.utility.PremiseResponseModel

class TrackingEvent(val eventName: String, var properties: Map<String, String>? = null) {

    companion object {
        fun fromPremiseResponse(premise: PremiseResponseModel?): TrackingEvent {
            val properties = HashMap<String, String>()
            premise?.let {
                premise.accounts?.let {
                    // Only the first account's bpNumber is reported; bp_num is absent when there
                    // are no accounts or that number is null.
                    if (premise.accounts.isNotEmpty()) {
                        premise.accounts[0].bpNumber?.let { properties["bp_num"] = it }
                    }
                }
                premise.contestableDetails?.let {
                    properties["contestable_user"] = if (premise.contestableDetails.signedUp) "Yes" else "No"
                }
                val meterTypes = premise.meterDetails?.intervalUtilities
                var containsSMMU = false
                var containsAMI = false
                meterTypes?.let {
                    // The loop stops at the first SMMU type, and AMI is set only by a non-SMMU
                    // type seen before it. For [AMI, SMMU] both flags are Yes; for [SMMU, AMI]
                    // smmu is Yes and ami is No.
                    for (type in meterTypes) {
                        if (type != null) {
                            if (type.name.contains("SMMU")) {
                                containsSMMU = true
                                break
                            } else {
                                containsAMI = true
                            }
                        }
                    }
                }
                // These three flags are always present when the premise is non-null, defaulting to
                // No.
                properties["smmu_user"] = if (containsSMMU) "Yes" else "No"
                properties["ami_user"] = if (containsAMI) "Yes" else "No"
                properties["mytengah"] = if (hasCoolingAndSharedOwner(premise)) "Yes" else "No"
            }
            return TrackingEvent("premise_changed", properties)
        }
    }
}
