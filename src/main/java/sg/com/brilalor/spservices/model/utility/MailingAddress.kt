package sg.com.brilalor.spservices.model.utility

import json.JsonFieldName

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
