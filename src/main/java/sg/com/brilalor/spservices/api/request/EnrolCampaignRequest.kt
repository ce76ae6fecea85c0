/*
 * Gson request body with one nullable id; as a plain class it gets no generated equals or copy.
 */
package sg.com.brilalor.spservices.api.request

import com.google.gson.annotations.SerializedName

class EnrolCampaignRequest(
    @SerializedName("id")
    val id: String?
)
