/*
 * Lists the bill filter choices, each paired with the string resource shown as its label.
 */
package sg.com.brilalor.spservices.model.bill

import sg.com.brilalor.spservices.R

enum class BillFilter(val displayResId: Int) {
    ALL(R.string.payment_bill_all),
    UTILITIES(R.string.payment_utilities),
    EV(R.string.payment_electric_vehicle),
    MY_GREEN_CREDITS(R.string.payment_my_green_credits)
}
