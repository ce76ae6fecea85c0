/*
 * Gson maps the completeQuiz reply into nested Result, Root and Node wrappers. isValid treats the
 * quiz as completed only when a node id came back.
 */
package sg.com.brilalor.spservices.api.response

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse
import sg.com.brilalor.spservices.model.Validity

/**
 * A model for the response of completing a Greenie Up quiz.
 */
data class CompleteGreenieUpQuizResponse(
    @SerializedName("data")
    override val data: Result,
    @SerializedName("errors")
    override val errors: List<QueryError>
) : QueryResponse<CompleteGreenieUpQuizResponse.Result>, Validity {

    /**
     * Any null along data.root.node.id, such as a missing completeQuiz object, makes this false.
     * The errors list is not inspected.
     */
    override fun isValid(): Boolean = data.root?.node?.id != null

    /**
     * Wraps the JSON field completeQuiz. Root is null when the reply omits that field.
     */
    data class Result(
        @SerializedName("completeQuiz")
        val root: Root?
    )

    data class Root(
        @SerializedName("node")
        val node: Node?
    )

    data class Node(
        @SerializedName("id")
        val id: String?
    )
}
