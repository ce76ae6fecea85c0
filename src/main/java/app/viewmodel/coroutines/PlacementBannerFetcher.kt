/*
 * Requests the payment-method placement and posts each successful, non-null result to the view
 * model's placement data. Other emissions, and successes whose data is null, are ignored.
 */
package app.viewmodel.coroutines

import sg.com.brilalor.spservices.model.Placement
import sg.com.brilalor.spservices.model.PlacementType
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.viewmodel.ManagePaymentViewModel

class PlacementBannerFetcher(
    private val viewModel: ManagePaymentViewModel
) {
    suspend fun fetch() {
        val response = viewModel.placementProvider.getPlacement(PlacementType.PAYMENT_METHOD)
        response.collect { v: ResourceV2<Placement> ->
            if (v is ResourceV2.Success) {
                v.data?.let {
                    // postValue lets this run off the main thread.
                    viewModel.placementData.postValue(it)
                }
            }
        }
    }
}
