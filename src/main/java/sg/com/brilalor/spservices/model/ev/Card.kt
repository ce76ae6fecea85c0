/*
 * Gson fills a card's externalId, scheme and lastFourDigits, and every property defaults to null,
 * so absent keys stay null.
 */
package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName

data class Card(@SerializedName("externalId") val externalId: String? = null,
                @SerializedName("scheme") val scheme: String? = null,
                @SerializedName("lastFourDigits") val lastFourDigits: String? = null)
