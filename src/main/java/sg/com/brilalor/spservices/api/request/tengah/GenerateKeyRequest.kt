/*
 * Pairs an account number with a QR code string as Gson-serialized query data.
 */
package sg.com.brilalor.spservices.api.request.tengah

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.api.queries.QueryData

/**
 * accountNumber is sent under the key utilityAccountNumber.
 */
data class GenerateKeyRequest(
    @field:SerializedName("utilityAccountNumber")
    val accountNumber: String,
    @field:SerializedName("qrCode")
    val qrCode: String
) : QueryData
