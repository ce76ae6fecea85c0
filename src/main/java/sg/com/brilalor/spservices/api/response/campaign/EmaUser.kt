package sg.com.brilalor.spservices.api.response.campaign

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * The JSON key mobile_num maps to mobileNumber, and either field may be null.
 */
data class EmaUser(
    @field:JsonFieldName("mobile_num")
    val mobileNumber:String?,
    @field:JsonFieldName("external_ref_id")
    val externalRefId:String?
)
