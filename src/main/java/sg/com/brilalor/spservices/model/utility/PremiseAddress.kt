package sg.com.brilalor.spservices.model.utility

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Field names differ from MailingAddress, so the two types are not interchangeable.
 */
data class PremiseAddress(
  @JsonFieldName("blockNo")
  val blockNo: String?,
  @JsonFieldName("floor")
  val floor: String?,
  @JsonFieldName("postalCode")
  val postalCode: String?,
  @JsonFieldName("street")
  val street: String?,
  @JsonFieldName("unitNo")
  val unitNo: String?
)
