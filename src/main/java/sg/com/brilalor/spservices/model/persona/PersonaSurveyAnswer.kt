/*
 * Request body that carries survey answers back under an origin code and type, wrapped in a nested
 * "data" object.
 */
package sg.com.brilalor.spservices.model.persona

import com.google.gson.annotations.SerializedName
import java.util.SortedMap

data class PersonaSurveyAnswer(
    @SerializedName("origin_code")
    val originCode: String?,
    @SerializedName("origin_type")
    val originType: String?,
    @SerializedName("data")
    val data: Answers?
) {


    /**
     * Gson builds this SortedMap as a TreeMap, so answers serialize in ascending key order;
     * entries put under keys 3 then 1 are written as 1 then 3.
     */
    data class Answers(
        @SerializedName("answers")
        val answers: SortedMap<Int, Map<String, String>>?
    )
}
