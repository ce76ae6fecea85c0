package app.viewmodel.coroutines

import kotlinx.coroutines.flow.FlowCollector
import sg.com.brilalor.spservices.model.Placement
import sg.com.brilalor.spservices.model.PlacementType
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.viewmodel.CheckoutSummaryViewModel

/**
 * Observe the payment-success [Placement] from the view model's placement provider
 * and publish success data to [CheckoutSummaryViewModel.placementData].
 */
object FetchPaymentSuccessBanner {

    suspend fun CheckoutSummaryViewModel.fetchPlacementBanner() {
        // Only the payment-success placement type is observed.
        placementProvider
            .getPlacement(PlacementType.PAYMENT_SUCCESS)
            .collect(PlacementCollector(this))
    }

    /**
     * Emits data to [CheckoutSummaryViewModel.placementData] when the
     * Resource is a Success with data. Other Resource types are ignored.
     */
    private class PlacementCollector(
        private val viewModel: CheckoutSummaryViewModel,
    ) : FlowCollector<ResourceV2<Placement>> {
        override suspend fun emit(value: ResourceV2<Placement>) {
            // Non-success resources and successes with null data both give null and are skipped.
            val successData = (value as? ResourceV2.Success<Placement>)?.data
            if (successData != null) {
                // Skipped emissions leave the previously published placement in place.
                viewModel.placementData.value = successData
            }
        }
    }
}
