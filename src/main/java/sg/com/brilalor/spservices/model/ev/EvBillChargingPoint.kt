/*
 * Gson model of a bill's charging point, holding only its address.
 */
package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName

data class EvBillChargingPoint(
    @SerializedName("address")
    val address: EvBillChargingPointAddress?
)
