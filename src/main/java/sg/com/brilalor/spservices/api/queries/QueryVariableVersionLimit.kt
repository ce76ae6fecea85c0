/*
 * Pairs a version string with an integer limit, which Gson writes under "version" and "limit".
 */
package sg.com.brilalor.spservices.api.queries

import com.google.gson.annotations.SerializedName

data class QueryVariableVersionLimit(
    @SerializedName("version")
    val version: String,
    @SerializedName("limit")
    val limit: Int
) : QueryVariables
