package sg.com.brilalor.spservices.api.response.tengah

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both fields are non-null Strings, unlike the nullable fields of the query responses.
 */
data class PaynowQR(
    @b_2("metadata")
    val metadata: String,
    @b_2("referenceId")
    val referenceId: String
)
