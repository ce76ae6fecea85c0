/*
 * Serves as a click callback: it reads the order id from a charge history item and opens the
 * charging receipt screen with that id as an extra.
 */
package app.ev.coroutines

import app.analytics.ScreenRoutes
import app.ev.model.EvChargeHistory
import app.model.BundleData
import app.model.Label
import sg.com.brilalor.spservices.viewmodel.BaseViewModel

public class OpenChargingReceiptHandler(
  private val viewModel: BaseViewModel,
) : (Any?) -> Unit {
  override fun invoke(item: Any?) {
    val receiptId: String? = (item as EvChargeHistory?)?.orderId
    val extras = HashMap<String, String>()
    // A null item or a null order id still stores an entry, as an empty string.
    extras["sg.com.brilalor.spservices.OrderId"] = receiptId ?: ""
    viewModel.navigate(Label(ScreenRoutes.EV_CHARGING_RECEIPT_ACTIVITY,
      BundleData(0, 0, false, false, 0, -1, -1, -1, -1, extras, null, null, null)))
  }
}
