/*
 * Collects the GREEN-GOALS-2 feature flag and stores each emitted value in initialized.
 */
package app.dashboard

import sg.com.brilalor.spservices.viewmodel.susdashboard.RenteBexYourHomeViewModel

suspend fun RenteBexYourHomeViewModel.getShouldShowRenteBexPhase3() {
    this.segmentationRepository.isFeatureEnabled("GREEN-GOALS-2").handleErrorAndEmptyBody { }.collect {
        this.initialized = it
    }
}
