package sg.com.brilalor.spservices.api.request

import com.google.gson.annotations.SerializedName as JsonFieldName
import sg.com.brilalor.spservices.api.queries.QueryData

/**
 * Implements QueryData so it can go wherever a QueryData body is accepted; keys match property
 * names.
 */
data class EvChangeCardRequestV3(
        @JsonFieldName("subscriptionExternalId")
        val subscriptionExternalId: String,
        @JsonFieldName("cardExternalId")
        val cardExternalId: String,
        @JsonFieldName("initAuthId")
        val initAuthId: String,
        @JsonFieldName("deviceInput")
        val deviceInput: DeviceInputV2) : QueryData
