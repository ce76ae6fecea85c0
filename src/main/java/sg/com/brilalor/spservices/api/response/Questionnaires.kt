package sg.com.brilalor.spservices.api.response

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every link on the path to a question is nullable (groups, groupEdges, each node, items, nodes
 * and question), so each step needs a null check.
 */
data class Questionnaires(
    @JsonFieldName("version") val version: String?,
    @JsonFieldName("groups") val groups: Group?
) {
    /**
     * Maps the JSON key "edges" to groupEdges; each entry wraps one group node.
     */
    data class Group(
        @JsonFieldName("edges") val groupEdges: List<GroupEdges>?,
    )

    data class GroupEdges(
        @JsonFieldName("node") val groupEdgesNode: GroupEdgesNode?,
    )

    /**
     * Within a question, answerOptions is the only non-nullable field, so callers can iterate it
     * without a null check.
     */
    data class GroupEdgesNode(
        @JsonFieldName("id") val id: String?,
        @JsonFieldName("name") val name: String?,
        @JsonFieldName("description") val description: String?,
        @JsonFieldName("items") val items: ItemEdges?,
    ) {
        /**
         * JSON response for Item edges
         */
        data class ItemEdges(
            @JsonFieldName("edges") val nodes: List<ItemEdgesNode>?,
        ) {
            /**
             * JSON response for Nodes.
             */
            data class ItemEdgesNode(
                @JsonFieldName("node") val question: Question?,
            )

            /**
             * JSON response for a [Question]
             */
            data class Question(
                @JsonFieldName("id") val id: String?,
                @JsonFieldName("mandatory") val mandatory: Boolean?,
                @JsonFieldName("question") val question: String?,
                @JsonFieldName("description") val description: String?,
                @JsonFieldName("answerType") val answerType: String?,
                @JsonFieldName("answerOptions") val answerOptions: List<Option>,
                @JsonFieldName("defaults") val defaults: List<String>?,
                @JsonFieldName("parentID") val parentId: String?,
                @JsonFieldName("parentCondition") val parentCondition: String?,
                @JsonFieldName("parentAnswerValues") val parentAnswerValues: String?,
            ) {
                /**
                 * JSON response for an [Option].
                 */
                data class Option(
                    @JsonFieldName("id") val id: String?,
                    @JsonFieldName("value") val value: String?,
                    @JsonFieldName("description") val description: String?,
                )
            }
        }
    }
}
