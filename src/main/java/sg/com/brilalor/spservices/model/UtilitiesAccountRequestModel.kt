package sg.com.brilalor.spservices.model

import com.google.gson.annotations.SerializedName as b_2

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
        @b_2("account_number")
        val accountNumber: String?,
        @b_2("postal_code")
        val postalCode: String?,
        @b_2("nric")
        val nric: String?
)
