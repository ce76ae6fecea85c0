/*
 * Gson model for one district: its id, a list of premises and a localities string, all nullable.
 */
package sg.com.brilalor.spservices.api.response.greengoal

import com.google.gson.annotations.SerializedName

class SusDistrictModel(
    @SerializedName("id") val id: String? = null,
    @SerializedName("premises") val premises: List<String>? = null,
    @SerializedName("localities") val localities: String? = null
)
