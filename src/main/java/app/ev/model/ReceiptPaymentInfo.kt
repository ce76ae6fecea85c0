/*
 * Holds mutable receipt payment fields; only subTotal and idleFee may be null.
 */
package app.ev.model

data class ReceiptPaymentInfo(
        var noPayment: Boolean = false,
        var subTotal: String? = null,
        var idleFee: String? = null,
        var paymentMessage: String = "",
        var inclusiveOfGst: Boolean = false,
        var amount: String = "",
        var payReference: String = "")
