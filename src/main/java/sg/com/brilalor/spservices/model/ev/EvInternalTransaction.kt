package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName as JsonFieldName
import java.util.Date

/**
 * Keys are snake_case, unlike EvPlanSubscription's camelCase. Every field is nullable, and
 * created_at must parse into a Date.
 */
data class EvInternalTransaction(
        @JsonFieldName("order_id")
        val orderId: String?,

        @JsonFieldName("status")
        val status: String?,

        @JsonFieldName("amount")
        val amount: Int?,

        @JsonFieldName("created_at")
        val createdAt: Date?,

        @JsonFieldName("method")
        val method: String?,

        @JsonFieldName("metadata")
        val metadata: EvTransactionMetadata?
)
