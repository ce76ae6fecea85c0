/*
 * Mailing address read by Gson from the SerializedName keys; each field is nullable, so an absent
 * key gives null.
 */
package sg.com.brilalor.spservices.model.utility

import com.google.gson.annotations.SerializedName

data class MailingAddress(
  @SerializedName("blkOrAptmt")
  val blkOrAptmt: String?,
  @SerializedName("postalCode")
  val postalCode: String?,
  @SerializedName("street")
  val street: String?,
  @SerializedName("unit")
  val unit: String?
)
