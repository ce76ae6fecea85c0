package sg.com.brilalor.spservices.api.queries

import com.google.gson.annotations.SerializedName as b_2

/**
 * Wraps a QueryData under "input", the name queries declare as $input.
 */
data class QueryVariableInput(
    @b_2("input")
    val input: QueryData
): QueryVariables
