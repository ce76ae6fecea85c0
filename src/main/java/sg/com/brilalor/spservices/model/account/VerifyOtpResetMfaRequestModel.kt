package sg.com.brilalor.spservices.model.account

import serialization.JsonFieldName

/**
 * Sends only the binding code, which defaults to empty.
 */
class VerifyOtpResetMfaRequestModel(
    @JsonFieldName("binding_code") var bindingCode: String = ""
    )
