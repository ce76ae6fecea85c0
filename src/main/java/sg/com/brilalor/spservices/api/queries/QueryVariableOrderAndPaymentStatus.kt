/*
 * Holds two string lists; Gson writes orderStatus under the key "status" and paymentStatus under
 * "paymentStatus".
 */
package sg.com.brilalor.spservices.api.queries

import com.google.gson.annotations.SerializedName

data class QueryVariableOrderAndPaymentStatus(
    @SerializedName("status")
    val orderStatus: List<String>,
    @SerializedName("paymentStatus")
    val paymentStatus: List<String>
) : QueryVariables
