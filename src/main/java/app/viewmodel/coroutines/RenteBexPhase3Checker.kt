/*
 * Checks whether the user has a valid GREEN-GOALS-2 segment and stores the answer in
 * refreshPending. The empty error handler leaves the value unchanged on failure.
 */
package app.viewmodel.coroutines

import sg.com.brilalor.spservices.viewmodel.ConsumptionChartViewModelV2

internal class RenteBexPhase3Checker(private val viewModel: ConsumptionChartViewModelV2) {
	suspend fun check(){

		viewModel.handleErrorAndEmptyBody(
			viewModel.segmentationRepository.hasValidSegment("GREEN-GOALS-2")
		){}.collect { value ->
			viewModel.refreshPending = value as Boolean
		}
	}
}
