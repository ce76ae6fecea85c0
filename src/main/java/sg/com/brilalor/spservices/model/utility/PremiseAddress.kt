/*
 * Premise address read by Gson; unlike MailingAddress it has separate floor and unitNo fields, and
 * any field may be null.
 */
package sg.com.brilalor.spservices.model.utility

import com.google.gson.annotations.SerializedName

data class PremiseAddress(
  @SerializedName("blockNo")
  val blockNo: String?,
  @SerializedName("floor")
  val floor: String?,
  @SerializedName("postalCode")
  val postalCode: String?,
  @SerializedName("street")
  val street: String?,
  @SerializedName("unitNo")
  val unitNo: String?
)
