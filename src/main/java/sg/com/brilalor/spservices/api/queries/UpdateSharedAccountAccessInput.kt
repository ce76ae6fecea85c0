package sg.com.brilalor.spservices.api.queries

import com.google.gson.annotations.SerializedName as b_2
import sg.com.brilalor.spservices.model.ycs.UpdateSharedAccountAccess

/**
 * The key matches the $updateSharedAccountAccessInput variable of QUERY_UPDATE_STATUS_BY_OWNER.
 */
data class UpdateSharedAccountAccessInput (
    @b_2("updateSharedAccountAccessInput")
    val input: UpdateSharedAccountAccess
) : QueryVariables
