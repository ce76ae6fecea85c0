package sg.com.brilalor.spservices.model.account

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Sends only the binding code, which defaults to empty.
 */
class VerifyOtpResetMfaRequestModel(
    @JsonFieldName("binding_code") var bindingCode: String = ""
    )
