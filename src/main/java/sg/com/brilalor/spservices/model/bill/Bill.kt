/*
 * One billing-history entry, either a utilities bill or an EV bill as chosen by type, which Gson
 * fills from JSON. Each BillHistory getter reads from whichever details object type selects.
 * Several getters use !!, so they throw when type, the selected details or its date is null.
 * isValid is true only when type is one of the two known values and that type's date is present.
 */
package sg.com.brilalor.spservices.model.bill

import com.google.gson.annotations.SerializedName
import java.util.Date
import sg.com.brilalor.spservices.model.ev.EvBillDetails
import sg.com.brilalor.spservices.model.payment.MethodOptions

class Bill : BillHistory {

    companion object {
        const val TYPE_UTILITIES = "UTILITIES"
        const val TYPE_EV = "EVA"
        /**
         * Applied only to EV totals, so a total of 12.5 becomes 1250.0.
         */
        const val DOLLARS_TO_CENTS = 100f
    }

    @SerializedName("type")
    var type: String? = null

    @SerializedName("utilities_bill")
    var details: HistoryDetails? = null

    @SerializedName("eva_bill")
    var evBillDetails: EvBillDetails? = null

    @SerializedName("method")
    var method: String? = null

    @SerializedName("method_options")
    var methodOptions: MethodOptions? = null

    override val accountNumber: String
        get() = if (TYPE_UTILITIES == type)
            details!!.accountNumber ?: ""
        else ""

    override val billHistoryType: String
        get() = type!!

    override val historySubtype: String
        get() = ""

    override val date: Date
        get() = if (TYPE_EV == type)
            /**
             * Any type but EV, null included, reads the utilities details.
             */
            evBillDetails!!.date!!
        else
            details!!.date!!

    override val amount: Double
        get() = when {
            TYPE_UTILITIES == type -> details!!.amount?.toDouble() ?: 0.0
            // A total that does not parse as a number gives 0.0.
            TYPE_EV == type -> (try {
                evBillDetails!!.totalAmount?.toDouble() ?: 0.0
            } catch (e: NumberFormatException) {
                0.0
            }) * DOLLARS_TO_CENTS
            else -> 0.0
        }

    override val billOrderId: String
        get() = if (TYPE_EV == type) evBillDetails?.orderId ?: "" else ""

    override val isValid: Boolean get() = (TYPE_EV == type && evBillDetails?.date != null)
            || (TYPE_UTILITIES == type && details?.date != null)

    override val historyType: BillHistory.HistoryType
        get() = if (TYPE_EV == type) {
            BillHistory.HistoryType.EV_BILL
        } else {
            BillHistory.HistoryType.BILL
        }
}
