/*
 * Generic pay-tab row: an int type tag with optional untyped data.
 */
package app.payment.model

data class PayTabLineItem(val type: Int, val data: Any? = null)
