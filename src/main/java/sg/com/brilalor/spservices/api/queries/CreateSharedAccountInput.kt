package sg.com.brilalor.spservices.api.queries

import com.google.gson.annotations.SerializedName as b_2
import sg.com.brilalor.spservices.model.ycs.ShareAddMemberYcs

/**
 * Implements QueryVariables, unlike the order types, which implement QueryData.
 */
data class CreateSharedAccountInput(

    @b_2("createSharedAccountInput")
    val input: ShareAddMemberYcs
) : QueryVariables
