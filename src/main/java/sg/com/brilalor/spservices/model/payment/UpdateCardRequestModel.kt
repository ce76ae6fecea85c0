/*
 * Request body whose externalId Gson writes under the "external_id" key.
 */
package sg.com.brilalor.spservices.model.payment

import com.google.gson.annotations.SerializedName

data class UpdateCardRequestModel(@field:SerializedName("external_id") val externalId: String?)
