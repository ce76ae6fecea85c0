package sg.com.brilalor.spservices.api.request.tengah

import com.google.gson.annotations.SerializedName as b_2
import sg.com.brilalor.spservices.api.queries.QueryVariables

/**
 * Implements QueryVariables, not QueryData like most requests in this package.
 */
data class QRInputRequest(@b_2("orderID") val orderID: String, @b_2("channel") val channel: String): QueryVariables
