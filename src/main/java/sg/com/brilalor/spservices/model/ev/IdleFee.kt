package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is nullable, so callers must handle any nested object being absent.
 */
data class IdleFee(
    @b_2("paid_by_driver") val paidByDriver: Boolean?,
    @b_2("max_fee") val maxFee: String?,
    @b_2("rate") val rate: Rate?,
    @b_2("grace_period") val gracePeriod: GracePeriod?,
    @b_2("applicable_period") val applicablePeriod: ApplicablePeriod?
)
