package sg.com.brilalor.spservices.model.payment

import hi.b_2

/**
 * Carries only the bin number, which must be non-null.
 */
data class CardSessionRequestModel(
    @field:b_2("bin_number")
    val binNumber: String
)
