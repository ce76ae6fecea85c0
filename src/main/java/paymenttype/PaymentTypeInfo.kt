package paymenttype

/**
 * One way of paying offered on a checkout screen: [type] says which (1 is the saved cards), and
 * [isSelected] whether it is the one chosen now.
 */
open class PaymentTypeInfo(val type: Int, var isSelected: Boolean = false)
