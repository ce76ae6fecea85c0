/*
 * Query input for adding a shared member to an account, built as QueryData with keys named by
 * SerializedName.
 */
package sg.com.brilalor.spservices.model.ycs

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.api.queries.QueryData

data class ShareAddMemberYcs(
    @SerializedName("accountNo")
    val accountNo: String?,
    @SerializedName("sharedUserEmail")
    val sharedUserEmail: String,
    @SerializedName("sharedUserIamId")
    val sharedUserIamId: String,
    @SerializedName("fullAccess")
    val fullAccess: Boolean = false
) : QueryData
