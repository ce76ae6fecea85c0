/*
 * Gson maps a plan's quota details from snake_case keys into nullable strings that have no
 * defaults.
 */
package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName

/**
 * Fields such as currentBalance and maxQuota look numeric but arrive as text, so any arithmetic on
 * them needs parsing first.
 */
data class ChargerValidationQuotaInfo(@SerializedName("plan_name") val planName: String?,
                                      @SerializedName("current_balance") val currentBalance: String?,
                                      @SerializedName("excess_rate") val excessRate: String?,
                                      @SerializedName("max_quota") val maxQuota: String?,
                                      @SerializedName("quota_unit") val quotaUnit: String?,
                                      @SerializedName("excess_fee_rule") val excessFeeRule: String?)
