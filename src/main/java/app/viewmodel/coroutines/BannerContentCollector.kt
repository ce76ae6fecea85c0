/*
 * Marks the banner entry of the view model's load checklist as done, then rebuilds the listing
 * from the first content item of the first placement received.
 */
package app.viewmodel.coroutines

import kotlinx.coroutines.flow.FlowCollector
import sg.com.brilalor.spservices.model.Placement
import sg.com.brilalor.spservices.viewmodel.QuestsViewModelV2

class BannerContentCollector(
    private val viewModel: QuestsViewModelV2
) : FlowCollector<List<Placement>> {
    override suspend fun emit(value: List<Placement>) {
        viewModel.itemsLoadedChecklist["BANNER_CONTENT_LOADED"] = true
        val p = value.firstOrNull()
        p?.content?.firstOrNull()?.let { vm ->
            viewModel.rebuildListing(bannerContent = vm)
        }
    }
}
