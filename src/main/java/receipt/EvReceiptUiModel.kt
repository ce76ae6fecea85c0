package receipt

import app.ev.model.ReceiptHeader
import app.ev.model.ReceiptPaymentInfo
import app.evui.ChargingReceiptLineItem

/**
 * An EV charging receipt as the receipt screen (EvChargingReceiptFragmentV2, its binding
 * EvReceiptBindingImpl) shows it: the header, the detail lines, how it was paid, and the GST
 * registration text of the charger's owner shown under the title (null when the owner has none).
 * Built from the repository's ReceiptModel by ReceiptDetailsAction.
 */
class EvReceiptUiModel(
    @JvmField val header: ReceiptHeader,
    @JvmField val lineItems: List<ChargingReceiptLineItem>,
    @JvmField val paymentInfo: ReceiptPaymentInfo,
    @JvmField val paymentReference: String?
)
