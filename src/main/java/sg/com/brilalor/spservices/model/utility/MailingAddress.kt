package sg.com.brilalor.spservices.model.utility

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every field is nullable, so callers must handle partly filled addresses.
 */
data class MailingAddress(
  @JsonFieldName("blkOrAptmt")
  val blkOrAptmt: String?,
  @JsonFieldName("postalCode")
  val postalCode: String?,
  @JsonFieldName("street")
  val street: String?,
  @JsonFieldName("unit")
  val unit: String?
)
