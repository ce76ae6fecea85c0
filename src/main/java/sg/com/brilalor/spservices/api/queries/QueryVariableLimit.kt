package sg.com.brilalor.spservices.api.queries

import com.google.gson.annotations.SerializedName as b_2

/**
 * Holds only "limit"; no range is checked here, so zero and negatives pass through.
 */
class QueryVariableLimit(
    @b_2("limit")
    val limit: Int
) : QueryVariables
