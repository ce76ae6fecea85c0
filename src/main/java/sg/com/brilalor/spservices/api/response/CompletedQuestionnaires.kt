package sg.com.brilalor.spservices.api.response

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * This mirrors the response's edges/node nesting. Here edges may be null, so callers must handle
 * an absent list as well as an empty one.
 */
data class CompletedQuestionnaires(
    @field:JsonFieldName("edges")
    val edges: List<CompletedEdges>?
) {
    data class CompletedEdges(
        @field:JsonFieldName("node")
        val node: CompletedNode
    )

    data class CompletedNode(
        @field:JsonFieldName("version")
        val version: String?,
        @field:JsonFieldName("answers")
        val answers: CompletedNodeEdges?,
        @field:JsonFieldName("results")
        val result: CompletedResults?
    ) {

        /**
         * The JSON keys end in "KG" while the properties end in "Kg". The annotation binds each
         * field, so properties can be renamed but the key strings must match the response.
         */
        data class CompletedResults(
            @field:JsonFieldName("totalKG")
            val totalKg: Float?,
            @field:JsonFieldName("trees")
            val trees: Int?,
            @field:JsonFieldName("sgAverageKG")
            val sgAverageKg: Float?,
            @field:JsonFieldName("sustainableAverageKG")
            val sustainableAverageKg: Float?,
            @field:JsonFieldName("groups")
            val groups: ResultGroupEdges?,
            @field:JsonFieldName("pastResults")
            val pastResults: ResultGroupEdges?
        ) {
            /**
             * Both groups and pastResults use this type, so they share one Result shape. Unlike
             * the outer wrappers, edges here is non-nullable.
             */
            data class ResultGroupEdges(
                @field:JsonFieldName("edges")
                val edges: List<ResultEdge>
            )

            data class ResultEdge(
                @field:JsonFieldName("node")
                val node: Result
            )

            data class Result(
                @field:JsonFieldName("id")
                val id: String?,
                @field:JsonFieldName("name")
                val name: String?,
                @field:JsonFieldName("totalKG")
                val totalKg: Float?,
                @field:JsonFieldName("percentage")
                val percentage: Float?,
                @field:JsonFieldName("savings")
                val savings: Float?,
                @field:JsonFieldName("tips")
                val tips: String?,
                @field:JsonFieldName("questID")
                val questId: String?,
                @field:JsonFieldName("createdAt")
                val createdAt: String?
            )
        }

        data class CompletedNodeEdges(
            @field:JsonFieldName("edges")
            val edges: List<CompletedEdgesNode>?
        ) {

            /**
             * The "node" key is read into completedItem, which may be null.
             */
            data class CompletedEdgesNode(
                @field:JsonFieldName("node")
                val completedItem: CompletedItem?
            ) {

                /**
                 * values is a list, so one answered item can carry several strings.
                 */
                data class CompletedItem(
                    @field:JsonFieldName("itemID")
                    val id: String?,
                    @field:JsonFieldName("values")
                    val values: List<String>?
                )
            }
        }
    }
}
