/*
 * Response holder that does not implement QueryVariables; Gson reads the boolean at
 * "deleteSharedResourceUser" into it.
 */
package sg.com.brilalor.spservices.api.queries

import com.google.gson.annotations.SerializedName

data class ResponseDataRemoveSharedPremise(
    @SerializedName("deleteSharedResourceUser")
    val deleteSharedResourceUser: Boolean
)
