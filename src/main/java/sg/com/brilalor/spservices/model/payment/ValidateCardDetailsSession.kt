package sg.com.brilalor.spservices.model.payment

import com.google.gson.annotations.SerializedName as b_2

/**
 * All fields default to null and stay null unless set; check each before use.
 */
class ValidateCardDetailsSession {
    @b_2("id")
    var id: String? = null
    @b_2("updateStatus")
    var updateStatus: String? = null
    @b_2("version")
    var version: String? = null
}
