/*
 * Gson model for a card's number and scheme; both are nullable.
 */
package sg.com.brilalor.spservices.api.response

import com.google.gson.annotations.SerializedName

data class Card(
        @SerializedName("number") val number: String?,
        @SerializedName("scheme") val scheme: String?
)
