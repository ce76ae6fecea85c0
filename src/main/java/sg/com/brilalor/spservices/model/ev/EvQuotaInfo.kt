/*
 * Gson model for a quota count and a decimal balance, either possibly null.
 */
package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName

data class EvQuotaInfo(
  @SerializedName("quota") val quota: Int? = null,
  @SerializedName("balance") val balance: Double? = null
)
