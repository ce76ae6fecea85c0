package sg.com.brilalor.spservices.model.persona

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every nested level is nullable, so reaching the questions needs a null check at each step.
 */
data class PersonaSurvey(
    @JsonFieldName("origin_type")
    val originType: String?,
    @JsonFieldName("origin_code")
    val originCode: String?,
    @JsonFieldName("name")
    val name: String?,
    @JsonFieldName("description")
    val description: String?,
    @JsonFieldName("data")
    val data: Questions?
) {
    data class Questions(
        @JsonFieldName("title")
        val title: String?,
        @JsonFieldName("description")
        val description: String?,
        @JsonFieldName("indicator_description")
        val indicatorDescription: String?,
        @JsonFieldName("questions")
        val questions: List<Question>?
    ) {
        data class Question(
            @JsonFieldName("id")
            val id: String?,
            @JsonFieldName("type")
            val type: Int?,
            @JsonFieldName("question_header")
            val questionHeader: String?,
            @JsonFieldName("question_sub_header")
            val questionSubHeader: String?,
            @JsonFieldName("question_footer")
            val questionFooter: String?,
            @JsonFieldName("optional")
            val optional: Optional?,
            @JsonFieldName("options")
            val options: List<Option>?
        ) {
            /**
             * Nested type, separate from java.util.Optional despite the name.
             */
            data class Optional(
                @JsonFieldName("optional_text")
                val optionalText: String?,
                @JsonFieldName("optional_value")
                val optionalValue: String?
            )

            /**
             * selectValue is the only var in this model, so a selection can be toggled in place
             * after parsing. Toggling it also changes equals and hashCode, so don't keep options
             * in hash sets or as map keys meanwhile.
             */
            data class Option(
                @JsonFieldName("title")
                val title: String?,
                @JsonFieldName("answer_value")
                val answerValue: String?,
                @JsonFieldName("answer_key")
                val answerKey: String?,
                @JsonFieldName("select_value")
                var selectValue: Boolean?,
                @JsonFieldName("min")
                val min: Int?,
                @JsonFieldName("max")
                val max: Int?,
                @JsonFieldName("value")
                val value: Int?
            )
        }
    }

}
