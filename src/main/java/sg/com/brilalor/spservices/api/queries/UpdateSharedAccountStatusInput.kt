/*
 * Wraps UpdateSharedAccountStatusModel under updateSharedAccountStatusInput, the variable that
 * QUERY_UPDATE_STATUS_BY_SHARED_USER declares.
 */
package sg.com.brilalor.spservices.api.queries

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.model.ycs.UpdateSharedAccountStatusModel

data class UpdateSharedAccountStatusInput(
    @SerializedName("updateSharedAccountStatusInput")
    val input: UpdateSharedAccountStatusModel
) : QueryVariables
