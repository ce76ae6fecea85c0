/*
 * Suspending callable that asks the repository to refresh shared premises on each invocation.
 */
package sg.com.brilalor.spservices.viewmodel

import app.domain.SharedPremiseRepository

class ShareInvitesCoroutine(
    private val sharedPremiseRepository: SharedPremiseRepository
) {
    suspend operator fun invoke() {
        sharedPremiseRepository.refreshSharedPremises()
    }
}
