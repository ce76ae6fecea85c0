/*
 * Gson model holding one nullable HTML string, read from a camel-case JSON key.
 */
package sg.com.brilalor.spservices.api.response.mgc

import com.google.gson.annotations.SerializedName

data class RecOrder(
    @field:SerializedName("redirectHTML")
    val redirectHtml: String?
)
