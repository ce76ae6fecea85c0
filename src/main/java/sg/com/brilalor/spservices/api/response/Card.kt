package sg.com.brilalor.spservices.api.response

import json.JsonFieldName

/**
 * Both fields are nullable, so callers must handle a card without a number or scheme.
 */
data class Card(
        @JsonFieldName("number") val number: String?,
        @JsonFieldName("scheme") val scheme: String?
)
