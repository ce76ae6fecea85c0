/*
 * Gson model of one EV charging bill: its date, order and fleet, location, whether payment is
 * required, and the total amount kept as text.
 */
package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName
import java.util.Date

class EvBillDetails(
    @SerializedName("date")
    val date: Date?,
    @SerializedName("order_id")
    val orderId: String?,
    @SerializedName("fleet_name")
    val fleetName: String?,
    @SerializedName("charging_point")
    val chargingPoint: EvBillChargingPoint?,
    @SerializedName("payment_required")
    val paymentRequired: Boolean?,
    @SerializedName("total_amount")
    val totalAmount: String?
)
