/*
 * Profile-update reply with nullable success and email_changed flags, both defaulting to false.
 */
package sg.com.brilalor.spservices.model.account

import com.google.gson.annotations.SerializedName

data class UpdateProfileResponseModel(
    @SerializedName("success")
    var success: Boolean? = false,
    @SerializedName("email_changed")
    var emailChanged: Boolean? = false
)
