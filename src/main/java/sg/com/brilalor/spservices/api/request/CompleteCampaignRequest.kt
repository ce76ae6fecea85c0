/*
 * Gson request body holding a single nullable id under the JSON key id.
 */
package sg.com.brilalor.spservices.api.request

import com.google.gson.annotations.SerializedName

data class CompleteCampaignRequest(
    @SerializedName("id")
    val id: String?
)
