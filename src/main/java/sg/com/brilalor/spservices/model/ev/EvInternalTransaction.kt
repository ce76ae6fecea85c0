/*
 * Carries one transaction record that Gson decodes from snake_case keys, with the metadata key
 * mapped to a nested EvTransactionMetadata object.
 */
package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Every field is nullable, so a missing key leaves null, and created_at must parse under the Gson
 * instance's Date settings.
 */
data class EvInternalTransaction(
        @SerializedName("order_id")
        val orderId: String?,

        @SerializedName("status")
        val status: String?,

        @SerializedName("amount")
        val amount: Int?,

        @SerializedName("created_at")
        val createdAt: Date?,

        @SerializedName("method")
        val method: String?,

        @SerializedName("metadata")
        val metadata: EvTransactionMetadata?
)
