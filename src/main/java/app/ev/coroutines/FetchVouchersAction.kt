/*
 * Fetches vouchers through the view model's voucher settings and passes the result through its
 * error and empty-body handling. Each list that is emitted is stored as the view model's vouchers,
 * and voucher items built from it are posted.
 */
package app.ev.coroutines

import kotlinx.coroutines.flow.FlowCollector
import rewards.model.TaltaniaVoucherListModel
import rewards.model.TaltaniaVoucherModel
import sg.com.brilalor.spservices.viewmodel.ev.EvTaltaniaVoucherViewModel

public class FetchVouchersAction(
  private val viewModel: EvTaltaniaVoucherViewModel,
) {
  public suspend fun fetch() {
    viewModel.handleErrorAndEmptyBody(viewModel.voucherSettings.fetchTaltaniaVouchers()).collect(VoucherListCollector(viewModel))
  }

  private class VoucherListCollector(
    private val viewModel: EvTaltaniaVoucherViewModel,
  ) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
      @Suppress("UNCHECKED_CAST")
      val list = value as List<TaltaniaVoucherModel>
      with(viewModel) {
        vouchers = list
        // The model wraps the fetched list, with an empty list as its second list.
        voucherItems.postValue(voucherProvider.buildVoucherItems(TaltaniaVoucherListModel(list, emptyList()), false))
      }
    }
  }
}
