/*
 * Joins the pledge challenge, passing errors to PledgeErrorHandler and results to
 * PledgeJoinCollector, both acting on one view model.
 */
package app.viewmodel.coroutines

import sg.com.brilalor.spservices.viewmodel.PledgeUtilitiesViewModel

class ParticipatePledgeTask(private val viewModel: PledgeUtilitiesViewModel) {
    suspend fun run() {
        viewModel.handleError(viewModel.pledgeProvider.joinPledgeChallenge(), PledgeErrorHandler(viewModel))
            .collect(PledgeJoinCollector(viewModel))
    }
}
