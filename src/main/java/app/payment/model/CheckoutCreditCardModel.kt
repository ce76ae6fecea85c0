/*
 * Holds a CreditCard with its ready-made display values: icon, label, colour, subtitle,
 * description, and flags for default and maintenance.
 */
package app.payment.model

import sg.com.brilalor.spservices.model.payment.CreditCard

data class CheckoutCreditCardModel(
    val creditCard: CreditCard,
    val contentDescription: String?,
    val icon: Int,
    val label: String,
    val labelColor: Int,
    val subTitle: String,
    val shouldShowDefault: Boolean,
    val shouldShowMaintenance: Boolean,
    val iconNarrowRight: Int
)
