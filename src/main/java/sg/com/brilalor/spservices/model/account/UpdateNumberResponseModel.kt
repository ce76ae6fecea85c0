package sg.com.brilalor.spservices.model.account

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * success reads the ok key; error and errorDescription have no defaults.
 */
data class UpdateNumberResponseModel(
    @JsonFieldName("ok") var success: Boolean? = false,
    @JsonFieldName("error") var error: String?,
    @JsonFieldName("error_description") var errorDescription: String?
)
