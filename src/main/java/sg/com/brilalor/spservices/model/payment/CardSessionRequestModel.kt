package sg.com.brilalor.spservices.model.payment

import com.google.gson.annotations.SerializedName as b_2

/**
 * Carries only the bin number, which must be non-null.
 */
data class CardSessionRequestModel(
    @field:b_2("bin_number")
    val binNumber: String
)
