/*
 * Fetches the challenges header placement, drops its errors through the ignorer, and hands each
 * emitted placement list to the banner collector.
 */
package app.viewmodel.coroutines

import sg.com.brilalor.spservices.viewmodel.QuestsViewModelV2

class FetchBannerTask(private val viewModel: QuestsViewModelV2) {
    suspend fun run() {
        viewModel.handleErrorAndEmptyBody(
            viewModel.placementProvider
                .getPlacements(listOf("greenuplanding_challenges_header")),
            BannerErrorIgnorer
        )
            .collect(BannerContentCollector(viewModel))
    }
}
