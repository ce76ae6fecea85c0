package app.payment.async

import sg.com.brilalor.spservices.model.PlacementType
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.viewmodel.payment.UtilitiesCheckoutViewModel

/**
 * The banner of the utilities checkout: the payment-input placement, published to
 * [UtilitiesCheckoutViewModel.placement] when it arrives; errors leave the banner hidden.
 */
suspend fun UtilitiesCheckoutViewModel.fetchPlacementBanner() {
    placementProvider.getPlacement(PlacementType.PAYMENT_INPUT).collect { result ->
        if (result is ResourceV2.Success) result.data?.let { placement.value = it }
    }
}
