package sg.com.brilalor.spservices.api.request.tengah

import com.google.gson.annotations.SerializedName as JsonFieldName
import sg.com.brilalor.spservices.api.queries.QueryData
import sg.com.brilalor.spservices.model.tengah.FcuAnomalyAlertType

/**
 * thingName and accountNumber may be null; mobileNumber is required. errorType goes out as
 * fcuErrorType, accountNumber as utilityAccountNumber.
 */
data class CreateAnomalyCaseRequest(
    @field:JsonFieldName("thingName")
    val thingName: String?,
    @field:JsonFieldName("fcuErrorType")
    val errorType: FcuAnomalyAlertType,
    @field:JsonFieldName("utilityAccountNumber")
    val accountNumber: String?,
    @field:JsonFieldName("mobileNumber")
    val mobileNumber: String
) : QueryData
