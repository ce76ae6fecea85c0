/*
 * Gson model of a query reply that lists consumer projects under the projects key, with data and
 * errors filling QueryResponse.
 */
package sg.com.brilalor.spservices.api.response

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse
import sg.com.brilalor.spservices.model.rec.ConsumerRecProject

data class RecProjectsResponse(
    @SerializedName("data") override val data: Projects,
    @SerializedName("errors") override val errors: List<QueryError>?
) : QueryResponse<RecProjectsResponse.Projects> {
    /**
     * The list stays null when the key is absent from the reply.
     */
    data class Projects(
        @SerializedName("projects") val projects: List<ConsumerRecProject>?
    )
}
