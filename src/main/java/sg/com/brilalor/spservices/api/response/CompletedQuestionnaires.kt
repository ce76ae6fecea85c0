/*
 * Gson models for a response listing completed questionnaires, decoded from JSON whose keys the
 * @SerializedName annotations give. Each list arrives as an "edges" array whose entries wrap a
 * "node", so readers reach an item through edges, then node, at every level. A completed node
 * carries its version, its answers and its results, and the results nest per-group and past-result
 * entries in the same edges and node shape.
 */
package sg.com.brilalor.spservices.api.response

import com.google.gson.annotations.SerializedName

/**
 * Declared nullable, so a response without an "edges" key decodes to null rather than an empty
 * list, and callers must handle both.
 */
data class CompletedQuestionnaires(
    @field:SerializedName("edges")
    val edges: List<CompletedEdges>?
) {
    data class CompletedEdges(
        @field:SerializedName("node")
        val node: CompletedNode
    )

    data class CompletedNode(
        @field:SerializedName("version")
        val version: String?,
        @field:SerializedName("answers")
        val answers: CompletedNodeEdges?,
        @field:SerializedName("results")
        val result: CompletedResults?
    ) {

        /**
         * The JSON keys spell "KG" in capitals while the properties use "Kg", so renaming a
         * property is safe only while its annotation keeps the original key.
         */
        data class CompletedResults(
            @field:SerializedName("totalKG")
            val totalKg: Float?,
            @field:SerializedName("trees")
            val trees: Int?,
            @field:SerializedName("sgAverageKG")
            val sgAverageKg: Float?,
            @field:SerializedName("sustainableAverageKG")
            val sustainableAverageKg: Float?,
            @field:SerializedName("groups")
            val groups: ResultGroupEdges?,
            @field:SerializedName("pastResults")
            val pastResults: ResultGroupEdges?
        ) {
            /**
             * Both groups and pastResults reuse this one wrapper, so a change here alters how both
             * decode.
             */
            data class ResultGroupEdges(
                @field:SerializedName("edges")
                val edges: List<ResultEdge>
            )

            data class ResultEdge(
                @field:SerializedName("node")
                val node: Result
            )

            /**
             * createdAt is kept as the raw string from the response and is not parsed here.
             */
            data class Result(
                @field:SerializedName("id")
                val id: String?,
                @field:SerializedName("name")
                val name: String?,
                @field:SerializedName("totalKG")
                val totalKg: Float?,
                @field:SerializedName("percentage")
                val percentage: Float?,
                @field:SerializedName("savings")
                val savings: Float?,
                @field:SerializedName("tips")
                val tips: String?,
                @field:SerializedName("questID")
                val questId: String?,
                @field:SerializedName("createdAt")
                val createdAt: String?
            )
        }

        data class CompletedNodeEdges(
            @field:SerializedName("edges")
            val edges: List<CompletedEdgesNode>?
        ) {

            /**
             * The JSON key "node" maps to the property completedItem, unlike the other wrappers,
             * which keep the name node.
             */
            data class CompletedEdgesNode(
                @field:SerializedName("node")
                val completedItem: CompletedItem?
            ) {

                /**
                 * itemID maps to id, and each answer holds its values as a list of strings.
                 */
                data class CompletedItem(
                    @field:SerializedName("itemID")
                    val id: String?,
                    @field:SerializedName("values")
                    val values: List<String>?
                )
            }
        }
    }
}
