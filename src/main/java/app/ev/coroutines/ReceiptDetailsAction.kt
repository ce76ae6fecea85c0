/*
 * Fetches one charging receipt by id from the view model's receipt repository and passes the
 * result through the error and empty-body handling. The collected receipt is wrapped into a UI
 * model and posted on the view model.
 */
package app.ev.coroutines

import app.ev.model.ReceiptModel
import app.evui.ChargingReceiptLineItem
import kotlinx.coroutines.flow.FlowCollector
import receipt.EvReceiptUiModel
import sg.com.brilalor.spservices.viewmodel.ev.EvChargingReceiptViewModelV2

public class ReceiptDetailsAction(
  private val viewModel: EvChargingReceiptViewModelV2,
  private val receiptId: String,
) {
  public suspend fun fetch() {
    viewModel.handleErrorAndEmptyBody(viewModel.evReceiptRepository.getChargingReceipt(receiptId)).collect(ReceiptDetailsCollector(viewModel))
  }

  private class ReceiptDetailsCollector(
    private val viewModel: EvChargingReceiptViewModelV2,
  ) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
      val data = value as ReceiptModel
      // The FAQ navigation is attached to the fetched header itself, so the header posted below
      // carries it.
      data.header.onShowMore = viewModel.navigateToFaq

      with(viewModel) {
        // Each receipt item becomes its own line item, in the same order.
        mutableReceipt.postValue(EvReceiptUiModel(data.header,
          data.items.map { ChargingReceiptLineItem(it) },
          data.paymentInfo,
          data.gstInfo))
      }
    }
  }
}
