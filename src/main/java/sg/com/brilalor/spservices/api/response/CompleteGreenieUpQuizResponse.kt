package sg.com.brilalor.spservices.api.response

import com.google.gson.annotations.SerializedName as b_2
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse
import sg.com.brilalor.spservices.model.Validity

/**
 * A model for the response of completing a Greenie Up quiz.
 */
data class CompleteGreenieUpQuizResponse(
    @b_2("data")
    override val data: Result,
    @b_2("errors")
    override val errors: List<QueryError>
) : QueryResponse<CompleteGreenieUpQuizResponse.Result>, Validity {

    /**
     * Valid only when completeQuiz, its node and the node's id are all present. A null at any
     * level makes the response invalid.
     */
    override fun isValid(): Boolean = data.root?.node?.id != null

    data class Result(
        @b_2("completeQuiz")
        val root: Root?
    )

    data class Root(
        @b_2("node")
        val node: Node?
    )

    data class Node(
        @b_2("id")
        val id: String?
    )
}
