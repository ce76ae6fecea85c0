package sg.com.brilalor.spservices.model.pledge

import com.google.gson.annotations.SerializedName as b_2

/**
 * Despite the defaults, both fields are nullable, so an explicit null still needs handling.
 */
data class IneligibilityReason (
    @b_2("not_enough_data_until") val notEnoughDataUntil: String? ="",
    @b_2("not_on_ami") val notOnAmi: Boolean? =false
)
