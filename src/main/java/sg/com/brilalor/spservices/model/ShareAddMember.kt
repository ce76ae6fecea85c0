package sg.com.brilalor.spservices.model

import com.google.gson.annotations.SerializedName

/**
 * Adds (or invites) a member to the premise [premiseAccountNo] by e-mail: JarvisApi.postAddMember
 * and sendInvitation; a member read from their own code is named by [memberIamId].
 */
data class ShareAddMember(
    @SerializedName("premise_account_no")
    val premiseAccountNo: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("mobile_no")
    val mobileNo: String = "",
    @SerializedName("notify_member")
    val notifyMember: Boolean = true,
    @SerializedName("full_access")
    val fullAccess: Boolean = true,
    @SerializedName("member_iam_id")
    val memberIamId: String? = null,
)
