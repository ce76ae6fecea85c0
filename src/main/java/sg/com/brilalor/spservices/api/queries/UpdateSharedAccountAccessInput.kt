/*
 * Wraps UpdateSharedAccountAccess so Gson writes it under updateSharedAccountAccessInput, the
 * variable that QUERY_UPDATE_STATUS_BY_OWNER declares.
 */
package sg.com.brilalor.spservices.api.queries

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.model.ycs.UpdateSharedAccountAccess

data class UpdateSharedAccountAccessInput (
    @SerializedName("updateSharedAccountAccessInput")
    val input: UpdateSharedAccountAccess
) : QueryVariables
