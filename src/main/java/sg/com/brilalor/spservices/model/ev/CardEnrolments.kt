package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName as b_2

/**
 * Status is a free string rather than an enum; both fields default to null.
 */
data class CardEnrolments(@b_2("externalId") val externalId: String? = null,
                          @b_2("status") val status: String? = null)
