/*
 * Bundles a thing name, an alert type, an account number and a mobile number into one
 * Gson-serialized query data payload.
 */
package sg.com.brilalor.spservices.api.request.tengah

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.api.queries.QueryData
import sg.com.brilalor.spservices.model.tengah.FcuAnomalyAlertType

/**
 * Only thingName and accountNumber may be null; errorType and accountNumber go out as fcuErrorType
 * and utilityAccountNumber.
 */
data class CreateAnomalyCaseRequest(
    @field:SerializedName("thingName")
    val thingName: String?,
    @field:SerializedName("fcuErrorType")
    val errorType: FcuAnomalyAlertType,
    @field:SerializedName("utilityAccountNumber")
    val accountNumber: String?,
    @field:SerializedName("mobileNumber")
    val mobileNumber: String
) : QueryData
