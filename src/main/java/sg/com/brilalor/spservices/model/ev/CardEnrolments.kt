/*
 * Gson maps externalId and status into nullable strings that default to null when absent.
 */
package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName

data class CardEnrolments(@SerializedName("externalId") val externalId: String? = null,
                          @SerializedName("status") val status: String? = null)
