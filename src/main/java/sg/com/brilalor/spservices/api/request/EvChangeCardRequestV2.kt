/*
 * Pairs a subscription id, a card id and an auth id with a nested DeviceInput, all required, and
 * is typed as QueryData.
 */
package sg.com.brilalor.spservices.api.request

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.api.queries.QueryData

/**
 * Nests DeviceInput, not DeviceInputV2, so the accept header goes out under the key acceptHeader.
 */
data class EvChangeCardRequestV2(
    @SerializedName("subscriptionExternalId")
    val subscriptionExternalId: String,

    @SerializedName("cardExternalId")
    val cardExternalId: String,

    @SerializedName("initAuthId")
    val initAuthId: String,

    @SerializedName("deviceInput")
    val deviceInput: DeviceInput
) : QueryData
