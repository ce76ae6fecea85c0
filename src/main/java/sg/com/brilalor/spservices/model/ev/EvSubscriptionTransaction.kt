/*
 * Gson model of one subscription transaction record, mapping snake_case JSON keys to camelCase
 * properties, every one nullable.
 */
package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName

data class EvSubscriptionTransaction(
  @SerializedName("amount") val amount: Int?,
  @SerializedName("created_at") val createdAt: String?,
  @SerializedName("currency") val currency: String?,
  @SerializedName("invoice_id") val invoiceId: String?,
  @SerializedName("metadata") val metadata: Metadata?,
  @SerializedName("order_id") val orderId: String?,
  @SerializedName("response_date") val responseDate: String?,
  @SerializedName("status") val status: String?,
  @SerializedName("updated_at") val updatedAt: String?
)
