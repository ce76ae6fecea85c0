/*
 * Suspends until the view model's sharedPremiseRepository finishes refreshSharedPremises.
 */
package app.viewmodel.coroutines

import sg.com.brilalor.spservices.viewmodel.ShareAddMemberQRCodeViewModel

suspend fun ShareAddMemberQRCodeViewModel.refreshPremiseMembers() {
    sharedPremiseRepository.refreshSharedPremises()
}
