package sg.com.brilalor.spservices.api.request

import com.google.gson.annotations.SerializedName as b_2
import sg.com.brilalor.spservices.api.queries.QueryData

/**
 * Takes DeviceInput, not DeviceInputV2, so acceptHeader keeps the "acceptHeader" label.
 */
data class EvChangeCardRequestV2(
    @b_2("subscriptionExternalId")
    val subscriptionExternalId: String,

    @b_2("cardExternalId")
    val cardExternalId: String,

    @b_2("initAuthId")
    val initAuthId: String,

    @b_2("deviceInput")
    val deviceInput: DeviceInput
) : QueryData
