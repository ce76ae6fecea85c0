/*
 * Carries subscription, card and init-auth identifiers plus device input, with Gson JSON keys
 * identical to the property names.
 */
package sg.com.brilalor.spservices.api.request

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.api.queries.QueryData

/**
 * Implementing QueryData lets this body go wherever that type is expected.
 */
data class EvChangeCardRequestV3(
        @SerializedName("subscriptionExternalId")
        val subscriptionExternalId: String,
        @SerializedName("cardExternalId")
        val cardExternalId: String,
        @SerializedName("initAuthId")
        val initAuthId: String,
        @SerializedName("deviceInput")
        val deviceInput: DeviceInputV2) : QueryData
