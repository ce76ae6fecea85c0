package sg.com.brilalor.spservices.api.queries

import com.google.gson.annotations.SerializedName as b_2
import sg.com.brilalor.spservices.model.ycs.UpdateSharedAccountStatusModel

/**
 * The key matches the $updateSharedAccountStatusInput variable of
 * QUERY_UPDATE_STATUS_BY_SHARED_USER.
 */
data class UpdateSharedAccountStatusInput(
    @b_2("updateSharedAccountStatusInput")
    val input: UpdateSharedAccountStatusModel
) : QueryVariables
