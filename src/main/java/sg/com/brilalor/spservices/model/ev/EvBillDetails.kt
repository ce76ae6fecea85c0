package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName as b_2
import java.util.Date

/**
 * A plain class, not data, so it has no generated equals or copy; the amount stays a string.
 */
class EvBillDetails(
    @b_2("date")
    val date: Date?,
    @b_2("order_id")
    val orderId: String?,
    @b_2("fleet_name")
    val fleetName: String?,
    @b_2("charging_point")
    val chargingPoint: EvBillChargingPoint?,
    @b_2("payment_required")
    val paymentRequired: Boolean?,
    @b_2("total_amount")
    val totalAmount: String?
)
