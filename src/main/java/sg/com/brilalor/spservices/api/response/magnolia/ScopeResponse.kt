/*
 * Holds a name and scope pair read from JSON; Gson leaves a field null if its key is missing,
 * despite the non-null types.
 */
package sg.com.brilalor.spservices.api.response.magnolia

import com.google.gson.annotations.SerializedName

data class ScopeResponse(
    @field:SerializedName("name") val name: String,
    @field:SerializedName("scope") val scope: String
)
