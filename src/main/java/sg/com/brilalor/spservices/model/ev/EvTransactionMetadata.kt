package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Not a data class: instances compare by identity, not field values.
 */
class EvTransactionMetadata(
  @JsonFieldName("order_id") val orderId: String?,
  @JsonFieldName("location_id") val locationId: String?,
  @JsonFieldName("location_address") val locationAddress: String?,
  @JsonFieldName("location_city") val locationCity: String?,
  @JsonFieldName("location_postal_code") val locationPostalCode: String?
)
