/*
 * Same fields and Gson names as QueryVariableEVSubsChangeCardV2. Only deviceInput's type differs:
 * here it is DeviceInputV2, still serialized under the key deviceInput.
 */
package sg.com.brilalor.spservices.api.queries

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.api.request.DeviceInputV2

data class QueryVariableEVSubsChangeCardV3(
    @field:SerializedName("subscriptionExternalId")
    val subscriptionExternalId: String,
    @field:SerializedName("cardExternalId")
    val cardExternalId: String,
    @field:SerializedName("initAuthId")
    val initAuthId: String,
    @field:SerializedName("deviceInput")
    val deviceInput: DeviceInputV2
) : QueryVariables
