package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Wire keys are snake_case; every field is nullable, so absent keys give null.
 */
data class EvEligiblePlanResponse(
        @JsonFieldName("plan_external_id")
        val planExternalId: String?,
        @JsonFieldName("type")
        val type: String?,
        @JsonFieldName("plan_name")
        val planName: String?
)
