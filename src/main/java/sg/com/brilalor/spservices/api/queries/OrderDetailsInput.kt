/*
 * Variables holding one order ID, which Gson writes under the key "orderID".
 */
package sg.com.brilalor.spservices.api.queries

import com.google.gson.annotations.SerializedName

data class OrderDetailsInput(

    @SerializedName("orderID")
    val orderID: String
) : QueryVariables
