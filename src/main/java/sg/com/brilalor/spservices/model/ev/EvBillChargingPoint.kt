package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both this wrapper's address and the address parts may be null.
 */
data class EvBillChargingPoint(
    @b_2("address")
    val address: EvBillChargingPointAddress?
)
