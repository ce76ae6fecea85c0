/*
 * Fetches the payment-input placement and publishes its data to placementEvent only for successful
 * results with non-null data; every other result is ignored.
 */
package app.viewmodel.coroutines

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import sg.com.brilalor.spservices.model.PlacementType
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.viewmodel.CheckoutViewModel

fun CheckoutViewModel.fetchPlacementBanner() =
    viewModelScope.launch {
        placementProvider.getPlacement(PlacementType.PAYMENT_INPUT)
            .collect { result ->
                if (result is ResourceV2.Success) result.data?.let { placementEvent.value = it }
            }
    }
