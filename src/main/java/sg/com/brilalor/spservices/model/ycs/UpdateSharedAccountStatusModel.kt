/*
 * Query input pairing a nullable id with a nullable status string, with keys named by
 * SerializedName.
 */
package sg.com.brilalor.spservices.model.ycs

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.api.queries.QueryData

data class UpdateSharedAccountStatusModel(
    @SerializedName("id")
    val id: String?,
    @SerializedName("status")
    val status: String?
) : QueryData
