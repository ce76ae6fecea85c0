package sg.com.brilalor.spservices.model.persona

import com.google.gson.annotations.SerializedName as JsonFieldName
import java.util.SortedMap

data class PersonaSurveyAnswer(
    @JsonFieldName("origin_code")
    val originCode: String?,
    @JsonFieldName("origin_type")
    val originType: String?,
    @JsonFieldName("data")
    val data: Answers?
) {


    /**
     * SortedMap iterates answers in ascending Int key order, whatever order they were inserted.
     */
    data class Answers(
        @JsonFieldName("answers")
        val answers: SortedMap<Int, Map<String, String>>?
    )
}
