package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName as b_2

/**
 * Balance, quota and rate values stay strings, and no field has a default, so all six must be
 * passed.
 */
data class ChargerValidationQuotaInfo(@b_2("plan_name") val planName: String?,
                                      @b_2("current_balance") val currentBalance: String?,
                                      @b_2("excess_rate") val excessRate: String?,
                                      @b_2("max_quota") val maxQuota: String?,
                                      @b_2("quota_unit") val quotaUnit: String?,
                                      @b_2("excess_fee_rule") val excessFeeRule: String?)
