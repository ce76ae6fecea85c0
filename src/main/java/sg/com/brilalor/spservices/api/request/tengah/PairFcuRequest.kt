/*
 * Carries an account number, thing name, QR code and security key together as one Gson-serialized
 * query data payload.
 */
package sg.com.brilalor.spservices.api.request.tengah

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.api.queries.QueryData

/**
 * All four are required; accountNumber is sent as utilityAccountNumber.
 */
data class PairFcuRequest(
    @field:SerializedName("utilityAccountNumber")
    val accountNumber: String,

    @field:SerializedName("thingName")
    val thingName: String,

    @field:SerializedName("qrCode")
    val qrCode: String,

    @field:SerializedName("securityKey")
    val securityKey: String
) : QueryData
