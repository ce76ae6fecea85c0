/*
 * Gson model of idle fee terms: whether the driver pays, a maximum fee string, and nested rate,
 * grace period and applicable period objects.
 */
package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName

data class IdleFee(
    @SerializedName("paid_by_driver") val paidByDriver: Boolean?,
    @SerializedName("max_fee") val maxFee: String?,
    @SerializedName("rate") val rate: Rate?,
    @SerializedName("grace_period") val gracePeriod: GracePeriod?,
    @SerializedName("applicable_period") val applicablePeriod: ApplicablePeriod?
)
