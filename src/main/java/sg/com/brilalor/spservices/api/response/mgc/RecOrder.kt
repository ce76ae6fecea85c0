package sg.com.brilalor.spservices.api.response.mgc

import com.google.gson.annotations.SerializedName as b_2

/**
 * Unlike the snake_case keys elsewhere, the annotated key here is redirectHTML in capitals, so
 * keep that spelling exactly.
 */
data class RecOrder(
    @field:b_2("redirectHTML")
    val redirectHtml: String?
)
