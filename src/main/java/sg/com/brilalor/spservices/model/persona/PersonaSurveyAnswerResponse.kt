/*
 * Server reply to submitted answers, giving the origin, a segment name and the resulting persona.
 */
package sg.com.brilalor.spservices.model.persona

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.model.community.Persona

/**
 * The data field reuses the community Persona model, so that type's JSON keys decide how this
 * field is parsed.
 */
data class PersonaSurveyAnswerResponse(
    @SerializedName("origin_code")
    val originCode: String?,
    @SerializedName("origin_type")
    val originType: String?,
    @SerializedName("segment_name")
    val segmentName: String?,
    @SerializedName("data")
    val data: Persona?
)
