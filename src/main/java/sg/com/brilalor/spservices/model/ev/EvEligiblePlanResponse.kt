/*
 * Holds one plan entry that Gson maps from snake_case JSON keys; every field is nullable, so a
 * missing key leaves null.
 */
package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName

data class EvEligiblePlanResponse(
        @SerializedName("plan_external_id")
        val planExternalId: String?,
        @SerializedName("type")
        val type: String?,
        @SerializedName("plan_name")
        val planName: String?
)
