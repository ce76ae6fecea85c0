package sg.com.brilalor.spservices.api.queries

import com.google.gson.annotations.SerializedName as JsonFieldName
import sg.com.brilalor.spservices.api.request.DeviceInput

data class QueryVariableEVSubsChangeCardV2(
    @field:JsonFieldName("subscriptionExternalId")
    val subscriptionExternalId: String,
    @field:JsonFieldName("cardExternalId")
    val cardExternalId: String,
    @field:JsonFieldName("initAuthId")
    val initAuthId: String,
    @field:JsonFieldName("deviceInput")
    val deviceInput: DeviceInput
) : QueryVariables
