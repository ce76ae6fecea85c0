package sg.com.brilalor.spservices.api.response

import com.google.gson.annotations.SerializedName as JsonFieldName
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse
import sg.com.brilalor.spservices.model.rec.ConsumerRecProject

data class RecProjectsAuthenticatedResponse(
    @JsonFieldName("data") override val data: Projects,
    @JsonFieldName("errors") override val errors: List<QueryError>?
) : QueryResponse<RecProjectsAuthenticatedResponse.Projects> {
    /**
     * The JSON key projectsWithProductsAndStock differs from the projects key in
     * RecProjectsResponse, so the two types cannot parse each other's replies.
     */
    data class Projects(
        @JsonFieldName("projectsWithProductsAndStock") val projects: List<ConsumerRecProject>?
    )
}
