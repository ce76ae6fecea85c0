package sg.com.brilalor.spservices.api.queries

import com.google.gson.annotations.SerializedName as b_2

/**
 * Single-field QueryVariables whose annotation key "orderID" matches the property name's casing.
 */
data class OrderDetailsInput(

    @b_2("orderID")
    val orderID: String
) : QueryVariables
