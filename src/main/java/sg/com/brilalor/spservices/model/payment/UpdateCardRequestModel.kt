package sg.com.brilalor.spservices.model.payment

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * externalId may be null and maps to the JSON key external_id.
 */
data class UpdateCardRequestModel(@field:JsonFieldName("external_id") val externalId: String?)
