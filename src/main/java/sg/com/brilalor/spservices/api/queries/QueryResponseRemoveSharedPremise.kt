package sg.com.brilalor.spservices.api.queries

/**
 * Response to a remove shared premise operation
 */
data class QueryResponseRemoveSharedPremise(
        override val data: ResponseDataRemoveSharedPremise,
        override val errors: List<QueryError>
) : QueryResponse<ResponseDataRemoveSharedPremise>
