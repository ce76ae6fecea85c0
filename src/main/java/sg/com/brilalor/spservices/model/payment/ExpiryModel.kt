package sg.com.brilalor.spservices.model.payment

import com.google.gson.annotations.SerializedName as b_2

/**
 * Month and year are kept as nullable strings, not numbers.
 */
data class ExpiryModel(
    @field:b_2("month")
    val month: String?,

    @field:b_2("year")
    val year: String?
)
