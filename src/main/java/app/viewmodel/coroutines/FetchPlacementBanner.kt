/*
 * Collects the add-card placement stream and publishes each successful, non-null placement to the
 * model's mutable placement; other results are ignored.
 */
package app.viewmodel.coroutines

import sg.com.brilalor.spservices.model.PlacementType
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.viewmodel.AddCardViewModel

internal class FetchPlacementBanner(private val model: AddCardViewModel) {

    suspend fun run() {
        model.placementProvider.getPlacement(PlacementType.ADD_CARD).collect { placementResponse ->
            when (placementResponse) {
                is ResourceV2.Success -> {
                    // A success with null data skips only this emission, and collection goes on.
                    val placement = placementResponse.data ?: return@collect
                    model.mutablePlacement.value = placement
                }
                else -> Unit
            }
        }
    }
}
