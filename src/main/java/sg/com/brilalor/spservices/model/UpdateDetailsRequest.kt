/*
 * Request body that Gson writes with gender and birth_year keys, defaulting to empty text and
 * zero.
 */
package sg.com.brilalor.spservices.model

import com.google.gson.annotations.SerializedName

data class UpdateDetailsRequest(
    @field:SerializedName("gender")
    val gender: String? = "",

    @field:SerializedName("birth_year")
    val birthYear: Int? = 0
)
