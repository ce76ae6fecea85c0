package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field defaults to null, so Card() is valid; only the last four digits are held.
 */
data class Card(@b_2("externalId") val externalId: String? = null,
                @b_2("scheme") val scheme: String? = null,
                @b_2("lastFourDigits") val lastFourDigits: String? = null)
