/*
 * Gson reads the boolean at "deleteSharedResourceInvite" into this holder, which does not
 * implement QueryVariables.
 */
package sg.com.brilalor.spservices.api.queries

import com.google.gson.annotations.SerializedName

data class ResponseDataInviteCancel(
    @SerializedName("deleteSharedResourceInvite")
    val deleteSharedResourceInvite: Boolean
)
