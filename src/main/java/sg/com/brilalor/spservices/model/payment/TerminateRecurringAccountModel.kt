package sg.com.brilalor.spservices.model.payment

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Names the recurring setup to end and its channel; both may be null.
 */
data class TerminateRecurringAccountModel(
        @JsonFieldName("recurring_setup_id") val recurringSetupId: String?,
        @JsonFieldName("channel") val channel: String?
)
