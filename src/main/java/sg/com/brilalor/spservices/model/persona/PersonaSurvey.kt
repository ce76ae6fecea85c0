/*
 * Models a persona survey as Gson reads it from JSON: the origin fields and name identify the
 * survey, and the nested "data" object carries the titles and the ordered question list. Each
 * question holds its header texts, an optional extra entry and a list of selectable options. Every
 * field is nullable, so a key missing from the JSON arrives as null rather than failing the parse,
 * and callers must null-check at each level.
 */
package sg.com.brilalor.spservices.model.persona

import com.google.gson.annotations.SerializedName

data class PersonaSurvey(
    @SerializedName("origin_type")
    val originType: String?,
    @SerializedName("origin_code")
    val originCode: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("data")
    val data: Questions?
) {
    /**
     * Survey body, with a display title, a description, indicator text and the questions in JSON
     * array order.
     */
    data class Questions(
        @SerializedName("title")
        val title: String?,
        @SerializedName("description")
        val description: String?,
        @SerializedName("indicator_description")
        val indicatorDescription: String?,
        @SerializedName("questions")
        val questions: List<Question>?
    ) {
        /**
         * One survey question; the integer type is passed through as given, with no check here on
         * which values are valid.
         */
        data class Question(
            @SerializedName("id")
            val id: String?,
            @SerializedName("type")
            val type: Int?,
            @SerializedName("question_header")
            val questionHeader: String?,
            @SerializedName("question_sub_header")
            val questionSubHeader: String?,
            @SerializedName("question_footer")
            val questionFooter: String?,
            @SerializedName("optional")
            val optional: Optional?,
            @SerializedName("options")
            val options: List<Option>?
        ) {
            /**
             * Optional extra text and value attached to a question, kept apart from the regular
             * options list.
             */
            data class Optional(
                @SerializedName("optional_text")
                val optionalText: String?,
                @SerializedName("optional_value")
                val optionalValue: String?
            )

            /**
             * One answer choice. selectValue is a var, so it can be changed in place after
             * parsing; because it is a data class constructor property, changing it also changes
             * this Option's equals and hashCode.
             */
            data class Option(
                @SerializedName("title")
                val title: String?,
                @SerializedName("answer_value")
                val answerValue: String?,
                @SerializedName("answer_key")
                val answerKey: String?,
                @SerializedName("select_value")
                var selectValue: Boolean?,
                @SerializedName("min")
                val min: Int?,
                @SerializedName("max")
                val max: Int?,
                @SerializedName("value")
                val value: Int?
            )
        }
    }

}
