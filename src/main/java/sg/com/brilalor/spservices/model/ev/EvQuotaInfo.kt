package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Both fields default to null; quota is whole, balance may be fractional.
 */
data class EvQuotaInfo(
  @JsonFieldName("quota") val quota: Int? = null,
  @JsonFieldName("balance") val balance: Double? = null
)
