package sg.com.brilalor.spservices.api.response

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Both fields are nullable, so callers must handle a card without a number or scheme.
 */
data class Card(
        @JsonFieldName("number") val number: String?,
        @JsonFieldName("scheme") val scheme: String?
)
