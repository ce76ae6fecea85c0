/*
 * Session object nested in the card-validation response; Gson leaves any missing key as null.
 */
package sg.com.brilalor.spservices.model.payment

import com.google.gson.annotations.SerializedName

class ValidateCardDetailsSession {
    @SerializedName("id")
    var id: String? = null
    @SerializedName("updateStatus")
    var updateStatus: String? = null
    @SerializedName("version")
    var version: String? = null
}
