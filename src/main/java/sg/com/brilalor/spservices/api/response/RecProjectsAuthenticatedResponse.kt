/*
 * Gson model of a query reply that lists consumer projects, with data and errors filling the
 * QueryResponse contract.
 */
package sg.com.brilalor.spservices.api.response

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse
import sg.com.brilalor.spservices.model.rec.ConsumerRecProject

data class RecProjectsAuthenticatedResponse(
    @SerializedName("data") override val data: Projects,
    @SerializedName("errors") override val errors: List<QueryError>?
) : QueryResponse<RecProjectsAuthenticatedResponse.Projects> {
    /**
     * Reads the projectsWithProductsAndStock key into projects, so its field name matches
     * RecProjectsResponse.Projects even though the keys differ.
     */
    data class Projects(
        @SerializedName("projectsWithProductsAndStock") val projects: List<ConsumerRecProject>?
    )
}
