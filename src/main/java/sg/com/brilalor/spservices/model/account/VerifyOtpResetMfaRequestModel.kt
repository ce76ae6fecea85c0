/*
 * Gson request body carrying only a binding code, empty by default.
 */
package sg.com.brilalor.spservices.model.account

import com.google.gson.annotations.SerializedName

class VerifyOtpResetMfaRequestModel(
    @SerializedName("binding_code") var bindingCode: String = ""
    )
