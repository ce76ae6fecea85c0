package sg.com.brilalor.spservices.model.persona

import com.google.gson.annotations.SerializedName as JsonFieldName
import sg.com.brilalor.spservices.model.community.Persona

/**
 * data reuses the community Persona type, so changes there reshape this response.
 */
data class PersonaSurveyAnswerResponse(
    @JsonFieldName("origin_code")
    val originCode: String?,
    @JsonFieldName("origin_type")
    val originType: String?,
    @JsonFieldName("segment_name")
    val segmentName: String?,
    @JsonFieldName("data")
    val data: Persona?
)
