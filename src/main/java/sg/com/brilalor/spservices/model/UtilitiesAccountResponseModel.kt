package sg.com.brilalor.spservices.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Data class to store utilities account details response using NRIC or FIN and postal code.
 *
 * @property email user's email address
 */
data class UtilitiesAccountResponseModel(
        @b_2("email")
        val email: String? = null
)
