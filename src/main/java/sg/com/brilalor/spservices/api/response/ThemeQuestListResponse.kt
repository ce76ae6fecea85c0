/*
 * Maps the ongoing-themes query result from JSON and judges it through Validity; themes sit under
 * ongoingThemes, then edges, then each node, with every level nullable.
 */
package sg.com.brilalor.spservices.api.response

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse
import sg.com.brilalor.spservices.model.Validity

data class ThemeQuestListResponse(
    @SerializedName("data")
    override val data: ThemeListContainer,
    @SerializedName("errors")
    override val errors: List<QueryError>?
) : QueryResponse<ThemeQuestListResponse.ThemeListContainer>, Validity {

    data class ThemeListContainer(
        @SerializedName("ongoingThemes")
        val ongoingThemes: Edges?
    )

    data class Edges(
        @SerializedName("edges")
        val edges: List<Node>?
    )

    data class Node(
        @SerializedName("node")
        val node: ThemeQuestResponse?
    )

    // Valid when there are no ongoing themes, or when the first present theme is valid.
    override fun isValid(): Boolean {
        /**
         * A null ongoingThemes or a null edges list makes both clauses false, so the response
         * counts as invalid.
         */
        return data.ongoingThemes?.edges?.isEmpty() == true
                || data.ongoingThemes?.edges?.takeIf {
            // Nodes with a null theme are skipped, so edges [null, t] are judged by t alone, and
            // all-null nodes give false.
            it.isNotEmpty()
        }?.mapNotNull { it.node }.orEmpty().firstOrNull()?.isValid() == true
    }
}
