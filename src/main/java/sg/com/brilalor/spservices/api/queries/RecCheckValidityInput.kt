/*
 * Wraps one code string that Gson serializes under the key "code".
 */
package sg.com.brilalor.spservices.api.queries

import com.google.gson.annotations.SerializedName

data class RecCheckValidityInput(
    @SerializedName("code")
    val code: String
) : QueryVariables
