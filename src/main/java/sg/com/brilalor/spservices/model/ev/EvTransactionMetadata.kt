/*
 * Gson model of transaction metadata: an order id plus a location's id, address, city and postal
 * code, all nullable.
 */
package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName

/**
 * A plain class rather than a data class, so equality is by reference.
 */
class EvTransactionMetadata(
  @SerializedName("order_id") val orderId: String?,
  @SerializedName("location_id") val locationId: String?,
  @SerializedName("location_address") val locationAddress: String?,
  @SerializedName("location_city") val locationCity: String?,
  @SerializedName("location_postal_code") val locationPostalCode: String?
)
