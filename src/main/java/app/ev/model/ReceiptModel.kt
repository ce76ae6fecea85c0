package app.ev.model

/**
 * A charging receipt as the receipt screen shows it: the header (source, charger type, status),
 * the detail rows, how it was paid, and the GST registration text of the charger's owner (null
 * when the owner has none).
 */
class ReceiptModel(
    var header: ReceiptHeader = ReceiptHeader(),
    var items: List<ReceiptLineItem> = emptyList(),
    var paymentInfo: ReceiptPaymentInfo = ReceiptPaymentInfo(),
    var gstInfo: String? = null
)
