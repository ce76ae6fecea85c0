/*
 * Holds two ineligibility reasons: a not_enough_data_until string, empty by default, and a
 * not_on_ami flag, false by default.
 */
package sg.com.brilalor.spservices.model.pledge

import com.google.gson.annotations.SerializedName

data class IneligibilityReason (
    @SerializedName("not_enough_data_until") val notEnoughDataUntil: String? ="",
    @SerializedName("not_on_ami") val notOnAmi: Boolean? =false
)
