package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Amount is an Int; created_at, updated_at and response_date stay unparsed strings, so callers
 * parse them.
 */
data class EvSubscriptionTransaction(
  @JsonFieldName("amount") val amount: Int?,
  @JsonFieldName("created_at") val createdAt: String?,
  @JsonFieldName("currency") val currency: String?,
  @JsonFieldName("invoice_id") val invoiceId: String?,
  @JsonFieldName("metadata") val metadata: Metadata?,
  @JsonFieldName("order_id") val orderId: String?,
  @JsonFieldName("response_date") val responseDate: String?,
  @JsonFieldName("status") val status: String?,
  @JsonFieldName("updated_at") val updatedAt: String?
)
