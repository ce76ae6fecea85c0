package sg.com.brilalor.spservices.api.queries

/**
 * Response to a cancel invite operation
 */
data class QueryResponseInviteCancel(
        override val data: ResponseDataInviteCancel,
        override val errors: List<QueryError>?
) : QueryResponse<ResponseDataInviteCancel>
