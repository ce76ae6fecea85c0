package sg.com.brilalor.spservices.model

import com.google.gson.annotations.SerializedName

/**
 * Data class for user to request utilities account details using NRIC or FIN and postal code.
 *
 * @property accountNumber user's utilities account number
 *
 * @property postalCode the postal code
 *
 * @property nric user's NRIC or FIN
 */
data class UtilitiesAccountRequestModel(
        @SerializedName("account_number")
        val accountNumber: String?,
        @SerializedName("postal_code")
        val postalCode: String?,
        @SerializedName("nric")
        val nric: String?
)
