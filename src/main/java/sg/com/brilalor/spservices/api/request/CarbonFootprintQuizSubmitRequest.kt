/*
 * Bundles a quiz version string with per-item answers, which Gson nests as objects inside the
 * answers array.
 */
package sg.com.brilalor.spservices.api.request

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.api.queries.QueryData

data class CarbonFootprintQuizSubmitRequest (
    @SerializedName("version") val version: String,
    @SerializedName("answers") val answers: List<CarbonFootprintQuizAnswer>
) : QueryData
