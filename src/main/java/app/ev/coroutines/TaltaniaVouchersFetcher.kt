/*
 * Fetches vouchers through the confirm-charge view model's repository, sending any error to a
 * handler that does nothing. Each emitted list is posted to the view model's fee tiers.
 */
package app.ev.coroutines

import kotlinx.coroutines.flow.FlowCollector
import rewards.model.TaltaniaVoucherModel
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.viewmodel.ev.ConfirmChargeViewModelV3

public class TaltaniaVouchersFetcher(
  private val viewModel: ConfirmChargeViewModelV3,
) {
  public suspend fun fetch() {
    viewModel.handleErrorAndEmptyBody(viewModel.taltaniaVoucherRepository.fetchTaltaniaVouchers(),
      EmptyErrorHandler).collect(TaltaniaVouchersCollector(viewModel))
  }

  /**
   * It has no state, so this single object can be shared by every fetcher.
   */
  public object EmptyErrorHandler : (ResourceError) -> Unit {
    // Errors while fetching vouchers are ignored.
    override fun invoke(error: ResourceError) {
    }
  }

  private class TaltaniaVouchersCollector(
    private val viewModel: ConfirmChargeViewModelV3,
  ) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
      @Suppress("UNCHECKED_CAST")
      viewModel.feeTiers.postValue(value as List<TaltaniaVoucherModel>)
    }
  }
}
