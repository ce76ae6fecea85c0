/*
 * Serializes to a variables object with one integer key, limit.
 */
package sg.com.brilalor.spservices.api.queries

import com.google.gson.annotations.SerializedName

class QueryVariableLimit(
    @SerializedName("limit")
    val limit: Int
) : QueryVariables
