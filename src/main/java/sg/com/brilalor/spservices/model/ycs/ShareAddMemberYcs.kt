package sg.com.brilalor.spservices.model.ycs

import com.google.gson.annotations.SerializedName as b_2
import sg.com.brilalor.spservices.api.queries.QueryData

/**
 * Email and IAM id are required; fullAccess defaults to false unless set.
 */
data class ShareAddMemberYcs(
    @b_2("accountNo")
    val accountNo: String?,
    @b_2("sharedUserEmail")
    val sharedUserEmail: String,
    @b_2("sharedUserIamId")
    val sharedUserIamId: String,
    @b_2("fullAccess")
    val fullAccess: Boolean = false
) : QueryData
