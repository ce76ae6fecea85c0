/*
 * Gson-mapped pair of login flags, read from the JSON keys "isLoginOnce" and "isPaperlessNotify".
 */
package sg.com.brilalor.spservices.api.response

import com.google.gson.annotations.SerializedName

data class PostLoginCallbackResponse(
    @SerializedName("isLoginOnce") val isLoginOnce: Boolean,
    @SerializedName("isPaperlessNotify") val isPaperlessNotify: Boolean
)
