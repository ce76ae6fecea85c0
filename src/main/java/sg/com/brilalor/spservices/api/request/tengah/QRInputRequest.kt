/*
 * Pairs an order ID with a channel as a QueryVariables payload, serialized under the keys orderID
 * and channel.
 */
package sg.com.brilalor.spservices.api.request.tengah

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.api.queries.QueryVariables

data class QRInputRequest(@SerializedName("orderID") val orderID: String, @SerializedName("channel") val channel: String): QueryVariables
