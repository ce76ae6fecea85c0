package sg.com.brilalor.spservices.model

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Omitted arguments give an empty gender and birth year 0, not null.
 */
data class UpdateDetailsRequest(
    @field:JsonFieldName("gender")
    val gender: String? = "",

    @field:JsonFieldName("birth_year")
    val birthYear: Int? = 0
)
