/*
 * Gson model of the user section of a campaign response: a mobile number and an external reference
 * id.
 */
package sg.com.brilalor.spservices.api.response.campaign

import com.google.gson.annotations.SerializedName

data class EmaUser(
    @field:SerializedName("mobile_num")
    val mobileNumber:String?,
    @field:SerializedName("external_ref_id")
    val externalRefId:String?
)
