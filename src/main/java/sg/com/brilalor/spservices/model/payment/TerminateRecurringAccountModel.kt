/*
 * Gson-mapped request body naming the recurring setup to terminate and its channel.
 */
package sg.com.brilalor.spservices.model.payment

import com.google.gson.annotations.SerializedName

data class TerminateRecurringAccountModel(
        @SerializedName("recurring_setup_id") val recurringSetupId: String?,
        @SerializedName("channel") val channel: String?
)
