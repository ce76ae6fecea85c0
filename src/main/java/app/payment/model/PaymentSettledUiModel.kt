package app.payment.model

import androidx.annotation.DrawableRes
import sg.com.brilalor.spservices.R

/**
 * A class representing a payment settled invoice
 *
 * @param showBillInsight - whether to show the bill insight
 * @param title - the title of the settled item
 * @param body - the body of the settled item
 */
data class PaymentSettledUiModel(
    val showBillInsight: Boolean = false,
    val title: String = "",
    val body: String = "",
    @DrawableRes val drawableId: Int = R.drawable.ic_payment_settled
)
