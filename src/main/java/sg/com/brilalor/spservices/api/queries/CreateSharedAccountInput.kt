/*
 * Wraps a ShareAddMemberYcs so that it serializes nested under the "createSharedAccountInput" key.
 */
package sg.com.brilalor.spservices.api.queries

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.model.ycs.ShareAddMemberYcs

data class CreateSharedAccountInput(

    @SerializedName("createSharedAccountInput")
    val input: ShareAddMemberYcs
) : QueryVariables
