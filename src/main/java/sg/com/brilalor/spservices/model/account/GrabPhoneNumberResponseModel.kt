/*
 * Response model exposing a nullable success flag under the JSON key success.
 */
package sg.com.brilalor.spservices.model.account

import com.google.gson.annotations.SerializedName

data class GrabPhoneNumberResponseModel(
    @SerializedName("success") var success: Boolean? = false
)
