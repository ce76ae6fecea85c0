package sg.com.brilalor.spservices.model

import com.google.gson.annotations.SerializedName

/**
 * Data class to store utilities account details response using NRIC or FIN and postal code.
 *
 * @property email user's email address
 */
data class UtilitiesAccountResponseModel(
        @SerializedName("email")
        val email: String? = null
)
