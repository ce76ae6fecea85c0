/*
 * Update-number response where the JSON key ok maps to success, alongside nullable error and
 * error_description strings.
 */
package sg.com.brilalor.spservices.model.account

import com.google.gson.annotations.SerializedName

data class UpdateNumberResponseModel(
    @SerializedName("ok") var success: Boolean? = false,
    @SerializedName("error") var error: String?,
    @SerializedName("error_description") var errorDescription: String?
)
