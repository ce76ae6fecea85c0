package sg.com.brilalor.spservices.api.queries

import com.google.gson.annotations.SerializedName as JsonFieldName
import sg.com.brilalor.spservices.api.request.DeviceInputV2

/**
 * Same variables as QueryVariableEVSubsChangeCardV2, except deviceInput is a DeviceInputV2.
 */
data class QueryVariableEVSubsChangeCardV3(
    @field:JsonFieldName("subscriptionExternalId")
    val subscriptionExternalId: String,
    @field:JsonFieldName("cardExternalId")
    val cardExternalId: String,
    @field:JsonFieldName("initAuthId")
    val initAuthId: String,
    @field:JsonFieldName("deviceInput")
    val deviceInput: DeviceInputV2
) : QueryVariables
