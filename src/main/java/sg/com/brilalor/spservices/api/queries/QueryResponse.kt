package sg.com.brilalor.spservices.api.queries

/**
 * Interface representing the common response structure of GraphQL query operations
 */
interface QueryResponse<T> {
    val data: T
    /**
     * Nullable here, though implementations may narrow it to a non-null list.
     */
    val errors: List<QueryError>?
}
