/*
 * Variables for changing a subscription's card: three ID strings plus a DeviceInput.
 * @field:SerializedName puts each Gson name on the backing field, and each name equals its
 * property name.
 */
package sg.com.brilalor.spservices.api.queries

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.api.request.DeviceInput

data class QueryVariableEVSubsChangeCardV2(
    @field:SerializedName("subscriptionExternalId")
    val subscriptionExternalId: String,
    @field:SerializedName("cardExternalId")
    val cardExternalId: String,
    @field:SerializedName("initAuthId")
    val initAuthId: String,
    @field:SerializedName("deviceInput")
    val deviceInput: DeviceInput
) : QueryVariables
