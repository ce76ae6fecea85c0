/*
 * Holds a questionnaire parsed from JSON by Gson, where each key is bound through its
 * SerializedName annotation rather than the Kotlin property name. Groups and items are each
 * wrapped as a list of edges whose entries carry a single node. Reaching a question's answer
 * options therefore walks groups, groupEdges, groupEdgesNode, items, nodes, question and
 * answerOptions in that order. Almost every field is nullable, so readers must handle a missing
 * level at each step.
 */
package sg.com.brilalor.spservices.api.response

import com.google.gson.annotations.SerializedName

/**
 * Top-level object; version and groups may each be null.
 */
data class Questionnaires(
    @SerializedName("version") val version: String?,
    @SerializedName("groups") val groups: Group?
) {
    /**
     * The JSON key edges maps to groupEdges, so renaming the property is harmless, but changing
     * the annotation breaks parsing.
     */
    data class Group(
        @SerializedName("edges") val groupEdges: List<GroupEdges>?,
    )

    data class GroupEdges(
        @SerializedName("node") val groupEdgesNode: GroupEdgesNode?,
    )

    /**
     * A single group whose questions sit under items; that object's edges list is exposed as
     * nodes, and each node is exposed as question.
     */
    data class GroupEdgesNode(
        @SerializedName("id") val id: String?,
        @SerializedName("name") val name: String?,
        @SerializedName("description") val description: String?,
        @SerializedName("items") val items: ItemEdges?,
    ) {
        /**
         * JSON response for Item edges
         */
        data class ItemEdges(
            @SerializedName("edges") val nodes: List<ItemEdgesNode>?,
        ) {
            /**
             * JSON response for Nodes.
             */
            data class ItemEdgesNode(
                @SerializedName("node") val question: Question?,
            )

            /**
             * JSON response for a [Question]
             */
            data class Question(
                @SerializedName("id") val id: String?,
                @SerializedName("mandatory") val mandatory: Boolean?,
                @SerializedName("question") val question: String?,
                @SerializedName("description") val description: String?,
                @SerializedName("answerType") val answerType: String?,
                @SerializedName("answerOptions") val answerOptions: List<Option>,
                @SerializedName("defaults") val defaults: List<String>?,
                @SerializedName("parentID") val parentId: String?,
                @SerializedName("parentCondition") val parentCondition: String?,
                @SerializedName("parentAnswerValues") val parentAnswerValues: String?,
            ) {
                /**
                 * JSON response for an [Option].
                 */
                data class Option(
                    @SerializedName("id") val id: String?,
                    @SerializedName("value") val value: String?,
                    @SerializedName("description") val description: String?,
                )
            }
        }
    }
}
