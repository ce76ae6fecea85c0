/*
 * Typed response holder whose data and errors override QueryResponse's members for
 * ResponseDataRemoveSharedPremiseByOwner.
 */
package sg.com.brilalor.spservices.api.queries

data class QueryResponseRemoveSharedPremiseByOwner(
    override val data: ResponseDataRemoveSharedPremiseByOwner,
    override val errors: List<QueryError>
) : QueryResponse<ResponseDataRemoveSharedPremiseByOwner>
